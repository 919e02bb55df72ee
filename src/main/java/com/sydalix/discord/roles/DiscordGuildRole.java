package com.sydalix.discord.roles;

/**
 * Read-only role view holding only an ID and a name.
 */
public interface DiscordGuildRole {

    /**
     * @return The ID of this role
     */
    long getId();

    /**
     * @return The name of this role
     */
    String getName();

}
