package com.sydalix.discord.user;

import java.io.Serializable;

/**
 * Serializable payload for "discord_user_private_message": the already formatted text for a user.
 */
public class UserPrivateMessageRequest implements Serializable {

    private final long userId;
    private final String message;

    /**
     * Both fields are final, so a request cannot change after it is built and sent.
     */
    public UserPrivateMessageRequest(long userId, String message) {
        this.userId = userId;
        this.message = message;
    }

    public long getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }
}
