/*
 * An immutable job summary for display. heads holds the in-game names of the job's managers, as
 * filled by JobSessionImpl.retrieveJobInfo.
 */
package com.sydalix.core.job;

import java.util.List;

public record JobInfo(int id, String identifier, String name, String description, List<String> heads)
{
}
