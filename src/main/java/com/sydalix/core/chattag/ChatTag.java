/*
 * Chat tag keyed by a fixed id, with a name, description and text that can be set. Equality and
 * hashing use only the id, so setting the other fields keeps the instance's hash and its place in
 * hashed collections.
 */
package com.sydalix.core.chattag;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * A tag a player may show in chat; the repository copies reloaded values into the held instance.
 */
public class ChatTag implements RepositoryEntity<Integer> {
    /**
     * Final because it is the key; every other field may be overwritten.
     */
    private final int id;
    private String name;
    private String description;
    private String text;

    public ChatTag(int id, String name, String description, String text) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.text = text;
    }

    @Override
    public Integer getKey() {
        return id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // Replaces the text in place, so every holder of this instance sees the new value.
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatTag chatTag = (ChatTag) o;
        return id == chatTag.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
