package com.sydalix.discord.channels;

/**
 * Read-only view of a category, built here from channel information.
 */
public interface DiscordGuildCategory {

    /**
     * @return The ID of the category
     */
    long getId();

    /**
     * @return The name of this category
     */
    String getName();

}
