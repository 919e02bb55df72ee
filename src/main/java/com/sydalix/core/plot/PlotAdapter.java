package com.sydalix.core.plot;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerRepository;

import java.util.Collections;
import java.util.List;

/**
 * Caches the owner players and reloads them only when the owner-id list changes.
 */
public abstract class PlotAdapter {

    @Service
    private static PlayerRepository playerRepository;

    /**
     * Starts empty, so the first check compares against an empty list.
     */
    private List<Integer> mostRecentOwnerIds = Collections.emptyList();

    private final CachedValue<List<CorePlayer>> owners = CachedValue.build(this::getCurrentOwners)
            .isExpired(this::isExpired)
            .complete();

    private List<CorePlayer> getCurrentOwners() {
        // A copy of the ids is recorded before the lookup, so the expiry check compares against
        // exactly the ids that were loaded, even when the plot's list is changed in place.
        mostRecentOwnerIds = List.copyOf(getOwnerIds());
        return playerRepository.findByKeys(mostRecentOwnerIds);
    }

    private boolean isExpired() {
        // Uses List.equals, so a change in order alone also triggers a reload.
        return !mostRecentOwnerIds.equals(getOwnerIds());
    }

    public abstract List<Integer> getOwnerIds();

    public final List<CorePlayer> getOwners() {
        return owners.get();
    }

}
