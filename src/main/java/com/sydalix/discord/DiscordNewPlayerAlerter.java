/*
 * Publishes a player's id on the discord_new_player channel; the call only sends and returns
 * nothing.
 */
package com.sydalix.discord;

import com.sydalix.redis.RedisPublishChannel;

public class DiscordNewPlayerAlerter {

    private final RedisPublishChannel<Integer> newPlayerAlerter = new RedisPublishChannel<>("discord_new_player");

    public void sendNewPlayerAlert(Integer playerId) {
        newPlayerAlerter.publish(playerId);
    }

}
