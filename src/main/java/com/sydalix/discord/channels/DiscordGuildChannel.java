package com.sydalix.discord.channels;

/**
 * Each channel carries its own category object.
 */
public interface DiscordGuildChannel {

    /**
     * @return The ID of this channel
     */
    long getId();

    /**
     * @return The name of this channel
     */
    String getName();

    /**
     * @return The category that contains this channel
     */
    DiscordGuildCategory getCategory();

}
