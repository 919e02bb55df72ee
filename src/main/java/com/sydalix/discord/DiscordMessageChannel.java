/*
 * Formats a MessageFormat pattern with its arguments and publishes the resulting string to one of
 * four Redis channels, one per kind of Discord post. Each post method works on its own and returns
 * nothing.
 */
package com.sydalix.discord;

import com.sydalix.redis.RedisPublishChannel;

import java.text.MessageFormat;

public class DiscordMessageChannel {

    private final RedisPublishChannel<String> announcementChannel = new RedisPublishChannel<>("discord_announcement_channel");
    private final RedisPublishChannel<String> logChannel = new RedisPublishChannel<>("discord_log_channel");
    private final RedisPublishChannel<String> newPlayerChannel = new RedisPublishChannel<>("discord_new_player_channel");
    private final RedisPublishChannel<String> signInChannel = new RedisPublishChannel<>("discord_sign_in_channel");

    public void postInAnnouncementChannel(String message, Object... param) {
        // MessageFormat fills {0}, {1} and so on by index, so ("{0} players online", 3) becomes "3
        // players online". A single quote starts quoted text, so a literal apostrophe must be
        // written twice. The other post methods format the same way.
        message = MessageFormat.format(message, param);
        announcementChannel.publish(message);
    }

    public void postInLogChannel(String message, Object... param) {
        message = MessageFormat.format(message, param);
        logChannel.publish(message);
    }

    public void postInNewPlayerChannel(String message, Object... param) {
        message = MessageFormat.format(message, param);
        newPlayerChannel.publish(message);
    }

    public void postInSignInChannel(String message, Object... param) {
        message = MessageFormat.format(message, param);
        signInChannel.publish(message);
    }

}
