/*
 * Immutable, serializable payload naming a player, a role id and whether the role is given (true)
 * or taken (false). DiscordRoleUpdater builds it and publishes it on discord_role_update.
 */
package com.sydalix.discord;

import java.io.Serializable;

public class DiscordRoleUpdateMessage implements Serializable {

    private final int playerId;
    private final long roleId;
    private final boolean give;

    public DiscordRoleUpdateMessage(int playerId, long roleId, boolean give) {
        this.playerId = playerId;
        this.roleId = roleId;
        this.give = give;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getRoleId() {
        return roleId;
    }

    public boolean isGive() {
        return give;
    }
}
