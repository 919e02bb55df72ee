/*
 * Base for club types that resolves the owning player from getOwnerId and caches it. The cache is
 * refreshed when the owner id differs from the one used at the last lookup.
 */
package com.sydalix.core.club;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;

public abstract class ClubAdapter {

    @Service
    private static PlayerRepository playerRepository;

    /**
     * Holds the owner id used by the last getCurrentOwner call. isExpired compares against it.
     */
    private int mostRecentOwnerId = 0;

    private final CachedValue<CorePlayer> owner = CachedValue.build(this::getCurrentOwner)
            .isExpired(this::isExpired)
            .complete();

    private CorePlayer getCurrentOwner() {
        this.mostRecentOwnerId = getOwnerId();
        return playerRepository.findByKey(mostRecentOwnerId);
    }

    /**
     * For example, if ownership moves from player 5 to player 9, this returns true. The next get
     * then loads player 9.
     */
    private boolean isExpired() {
        return this.mostRecentOwnerId != getOwnerId();
    }

    public abstract int getOwnerId();

    public final ECPlayer getOwner() {
        return owner.get();
    }

    public final boolean hasClubPlus() {
        return getOwner().getCorePlayer().isClubPlus();
    }
}
