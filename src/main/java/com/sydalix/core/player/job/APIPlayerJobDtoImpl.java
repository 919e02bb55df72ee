/*
 * Top-level API view of a player's jobs, built on one PlayerJobAccessor that it passes down to the
 * current-membership and all-memberships views it creates on each call.
 */
package com.sydalix.core.player.job;

import com.sydalix.api.common.APIPlayerJobDto;
import com.sydalix.api.common.APIPlayerJobMembershipDto;
import com.sydalix.api.common.APIPlayerJobsDto;

public class APIPlayerJobDtoImpl implements APIPlayerJobDto {

    private final PlayerJobAccessor playerJobAccessor;

    public APIPlayerJobDtoImpl(final PlayerJobAccessor playerJobAccessor) {
        this.playerJobAccessor = playerJobAccessor;
    }

    @Override
    public APIPlayerJobMembershipDto getCurrent() {
        // Returns null, not an empty view, when the player has no current job, so callers must
        // check for it; toString then prints "null".
        if (playerJobAccessor.getCurrent().isPresent()) {
            return new APIPlayerCurrentJobMembershipDto(playerJobAccessor);
        }

        return null;
    }

    @Override
    public APIPlayerJobsDto getJobs() {
        return new APIPlayerJobsDtoImpl(playerJobAccessor);
    }

    @Override
    public String toString() {
        return String.valueOf(getCurrent());
    }

}
