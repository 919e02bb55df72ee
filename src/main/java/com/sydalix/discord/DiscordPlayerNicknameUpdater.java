/*
 * Publishes a player id on the discord_player_nickname_update channel; only the id is sent and
 * nothing is returned.
 */
package com.sydalix.discord;

import com.sydalix.redis.RedisPublishChannel;

public class DiscordPlayerNicknameUpdater {

    private final RedisPublishChannel<Integer> discordNicknameUpdate = new RedisPublishChannel<>("discord_player_nickname_update");

    public void syncPlayersNickname(Integer playerId) {
        discordNicknameUpdate.publish(playerId);
    }

}
