/*
 * Carries a channel's id and name together with the id and name of its category, so a receiver can
 * group channels without a second lookup. Implementing Serializable lets it travel inside a reply;
 * its String fields are serializable and the longs are primitives.
 */
package com.sydalix.discord.channels;

import java.io.Serializable;

/**
 * Serializable channel entry of a guild information reply, with the category it sits in.
 */
public class DiscordChannelInformation implements Serializable {

    private final long id;
    private final String name;
    private final long categoryId;
    private final String categoryName;

    public DiscordChannelInformation(long id, String name, long categoryId, String categoryName) {
        this.id = id;
        this.name = name;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
