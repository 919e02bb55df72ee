/*
 * Immutable bulletin record keyed by id, with a title, text and an optional publish time; equality
 * and hashing use the id alone.
 */
package com.sydalix.core.bulletin;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * A bulletin shown to players; a null publish time (epoch milliseconds) means it is not published.
 */
public class Bulletin implements RepositoryEntity<Integer> {
    private final int id;
    private final String title;
    private final String text;
    /**
     * Boxed so it can be null; unboxing a null value from getPublishTime into a long throws
     * NullPointerException.
     */
    private final Long publishTime;

    public Bulletin(int id, String title, String text, Long publishTime) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.publishTime = publishTime;
    }

    @Override
    public Integer getKey() {
        // Returns the field directly, autoboxed, which gives the same value as getId.
        return id;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Bulletin that = (Bulletin) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
