/*
 * Gives or takes a Discord role for a player by publishing a DiscordRoleUpdateMessage on
 * discord_role_update. The two methods differ only in the give flag, true for giving and false for
 * taking, and neither returns anything.
 */
package com.sydalix.discord.roles;

import com.sydalix.discord.DiscordRoleUpdateMessage;
import com.sydalix.redis.RedisPublishChannel;

public class DiscordRoleUpdater {

    private final RedisPublishChannel<DiscordRoleUpdateMessage> discordRoleUpdate = new RedisPublishChannel<>("discord_role_update");

    public void giveRoleToPlayer(int playerId, long roleId) {
        DiscordRoleUpdateMessage message = new DiscordRoleUpdateMessage(playerId, roleId, true);
        discordRoleUpdate.publish(message);
    }

    public void takeRoleFromPlayer(int playerId, long roleId) {
        DiscordRoleUpdateMessage message = new DiscordRoleUpdateMessage(playerId, roleId, false);
        discordRoleUpdate.publish(message);
    }

}
