/*
 * Exposes a player's current job membership and all of their job memberships.
 */
package com.sydalix.api.common;

public interface APIPlayerJobDto {
    APIPlayerJobMembershipDto getCurrent();
    APIPlayerJobsDto getJobs();
}
