package com.sydalix.core.player;

import java.util.Date;

/**
 * wasNew is true only when the join created the account. lastSeen is the player's last-seen time
 * as it stood before this login; a new player's is this login's.
 */
public record PlayerJoinResponse(ECPlayer player, boolean wasNew, Date lastSeen) {

    public static PlayerJoinResponse newPlayer(ECPlayer player) {
        return new PlayerJoinResponse(player, true, player.getCorePlayer().getLastSeen());
    }

    public static PlayerJoinResponse existingPlayer(ECPlayer player, Date lastSeen) {
        return new PlayerJoinResponse(player, false, lastSeen);
    }

}
