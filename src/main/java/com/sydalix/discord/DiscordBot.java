/*
 * Switches the bot on or off by publishing true or false on the discord_bot_state channel; nothing
 * is read back.
 */
package com.sydalix.discord;

import com.sydalix.redis.RedisPublishChannel;

public class DiscordBot {

    private final RedisPublishChannel<Boolean> discordBotStateChange = new RedisPublishChannel<>("discord_bot_state");

    public void enableBot() {
        discordBotStateChange.publish(true);
    }

    public void disableBot() {
        discordBotStateChange.publish(false);
    }

}
