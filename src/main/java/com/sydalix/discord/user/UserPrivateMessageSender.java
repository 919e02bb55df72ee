/*
 * Formats a MessageFormat pattern, pairs the text with the user's id in a request, sends it on
 * discord_user_private_message and returns the boolean reply. Only the id is read from the user.
 */
package com.sydalix.discord.user;

import com.sydalix.redis.RedisRequestSender;

import java.text.MessageFormat;

public class UserPrivateMessageSender {

    private final RedisRequestSender<UserPrivateMessageRequest, Boolean> publishChannel = new RedisRequestSender<>("discord_user_private_message");

    public boolean sendMessageToUser(DiscordUser user, String message, Object... param) {
        message = MessageFormat.format(message, param);
        UserPrivateMessageRequest request = new UserPrivateMessageRequest(user.getId(), message);
        return publishChannel.get(request);
    }
}
