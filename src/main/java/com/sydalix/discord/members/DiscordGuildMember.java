package com.sydalix.discord.members;

import com.sydalix.discord.user.DiscordUser;

/**
 * The nickname may differ from getDisplayNameInGuild, which reflects the name actually shown in
 * the server.
 */
public interface DiscordGuildMember {

    /**
     * @return The user this member represents
     */
    DiscordUser getUser();

    /**
     * @return The Nickname of this member in the server
     */
    String getNickname();

    /**
     * @return The displayed name of this guild member in the server
     */
    String getDisplayNameInGuild();

    /**
     * @return True if this user is the owner of the server
     */
    boolean isOwner();

    /**
     * @return True if this user represents a bot
     */
    boolean isBot();

    /**
     * @return True if this user is an admin on the server
     */
    boolean isAdmin();

}
