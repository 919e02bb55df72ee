/*
 * Map-like view of a player's memberships keyed by job id; it holds no entries and answers each
 * lookup through the accessor.
 */
package com.sydalix.core.player.job;

import com.sydalix.api.common.APIPlayerJobMembershipDto;
import com.sydalix.api.common.APIPlayerJobsDto;
import com.sydalix.common.MapAdapter;

import java.util.Optional;

public class APIPlayerJobsDtoImpl extends MapAdapter<Integer, APIPlayerJobMembershipDto> implements APIPlayerJobsDto {

    private final PlayerJobAccessor playerJobAccessor;

    public APIPlayerJobsDtoImpl(final PlayerJobAccessor playerJobAccessor) {
        this.playerJobAccessor = playerJobAccessor;
    }

    @Override
    public APIPlayerJobMembershipDto get(final Object key) {
        // The key is cast and unboxed to int, so a non-Integer key throws ClassCastException and a
        // null key throws NullPointerException.
        final int id = (int) key;
        final Optional<PlayerJob> playerJob = playerJobAccessor.getMembership(id);
        // A found row becomes a read-only view; a missing one yields null.
        return playerJob.map(APIPlayerPreviousJobMembershipDto::new).orElse(null);
    }

}
