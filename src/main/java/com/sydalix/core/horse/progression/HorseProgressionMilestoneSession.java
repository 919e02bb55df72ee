/*
 * Gives the merged, filtered and ordered milestone list drawn from all providers.
 */
package com.sydalix.core.horse.progression;

import java.util.List;

public interface HorseProgressionMilestoneSession {
    List<HorseProgressionMilestone> getMilestones();
}
