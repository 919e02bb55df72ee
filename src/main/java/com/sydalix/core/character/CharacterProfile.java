/*
 * Immutable character profile keyed by id, holding names, a description, the line prefix and Argb
 * colour used for its lines, a wait message and a starting friendship percentage. Nothing can be
 * set after construction, and equality and hashing use the id alone.
 */
package com.sydalix.core.character;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.Argb;

import java.util.Objects;

/**
 * A story character that NPCs can speak as; the line prefix and colour mark its conversation lines.
 */
public class CharacterProfile implements RepositoryEntity<Integer> {
    private final int id;
    private final String name;
    private final String identifier;
    private final String description;
    private final String linePrefix;
    private final Argb color;
    private final String waitMessage;
    /**
     * Stored as a double exactly as passed in, and read through getInitialFriendshipPercentage.
     */
    private final double initialFriendshipPercentage;

    public CharacterProfile(int id, String name, String identifier, String description, String linePrefix, Argb color, String waitMessage, double initialFriendshipPercentage) {
        this.id = id;
        this.name = name;
        this.identifier = identifier;
        this.description = description;
        this.linePrefix = linePrefix;
        this.color = color;
        this.waitMessage = waitMessage;
        this.initialFriendshipPercentage = initialFriendshipPercentage;
    }

    @Override
    public Integer getKey() {
        // Returns the field autoboxed, which is the same value getId gives.
        return id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getDescription() {
        return description;
    }

    public String getLinePrefix() {
        return linePrefix;
    }

    public Argb getColor() {
        return color;
    }

    public String getWaitMessage() {
        return waitMessage;
    }

    public double getInitialFriendshipPercentage() {
        return initialFriendshipPercentage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the same runtime class, so a subclass instance with the same id is unequal.
        if (o == null || getClass() != o.getClass()) return false;
        CharacterProfile that = (CharacterProfile) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // For id 7, Objects.hash gives 31 + 7 = 38.
        return Objects.hash(id);
    }
}
