package com.sydalix.core.player;

/**
 * wasNew is true only when the join created the account.
 */
public record PlayerJoinResponse(ECPlayer player, boolean wasNew) {

    public static PlayerJoinResponse newPlayer(ECPlayer player) {
        return new PlayerJoinResponse(player, true);
    }

    public static PlayerJoinResponse existingPlayer(ECPlayer player) {
        return new PlayerJoinResponse(player, false);
    }

}
