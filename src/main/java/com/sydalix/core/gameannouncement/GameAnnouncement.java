/*
 * Holds one announcement's text as an immutable entity keyed by its id. Equality and hashing use
 * the id only, so two announcements with the same id but different text are equal.
 */
package com.sydalix.core.gameannouncement;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * An enabled announcement that may be broadcast to the game at random.
 */
public class GameAnnouncement implements RepositoryEntity<Integer> {
    private final int id;
    private final String text;

    public GameAnnouncement(int id, String text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public Integer getKey() {
        // Boxes the id into the repository key; this is the same value as getId.
        return id;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GameAnnouncement that = (GameAnnouncement) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
