package com.sydalix.discord.user;

import java.io.Serializable;

/**
 * Serializable reply of "discord_user_id_lookup"; private messages go out through the bot.
 */
public class DiscordUserImpl implements DiscordUser, Serializable {

    /**
     * Set only in the constructor; a serialized copy carries just these three values.
     */
    private final long id;
    private final String username;
    private final String displayName;

    public DiscordUserImpl(long id, String username, String displayName) {
        this.id = id;
        this.username = username;
        this.displayName = displayName;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean sendPrivateMessage(String message, Object... param) {
        // The JVM initialises SenderHolder on its first use here, so one shared sender is built
        // lazily and without explicit locking.
        return SenderHolder.SENDER.sendMessageToUser(this, message, param);
    }

    /**
     * Made on the first message only, so reading a user from Redis opens no channel.
     */
    private static final class SenderHolder {
        private static final UserPrivateMessageSender SENDER = new UserPrivateMessageSender();
    }
}
