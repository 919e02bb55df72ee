/*
 * Holds one join or leave message: its id, its text and its type, all final. The id serves
 * directly as the repository key and as the sole basis of equality and hashing.
 */
package com.sydalix.core.joinleavemessage;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.JoinLeaveMessageType;

import java.util.Objects;

/**
 * An enabled message shown when a player joins or leaves, by type.
 */
public class JoinLeaveMessage implements RepositoryEntity<Integer> {
    private final int id;
    private final String text;
    private final JoinLeaveMessageType type;

    public JoinLeaveMessage(int id, String text, JoinLeaveMessageType type) {
        this.id = id;
        this.text = text;
        this.type = type;
    }

    @Override
    public Integer getKey() {
        // Reads the field directly rather than through getId, boxing the int into the Integer key.
        return id;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public JoinLeaveMessageType getType() {
        return type;
    }

    /**
     * Two messages with the same id are equal even when their text or type differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        JoinLeaveMessage that = (JoinLeaveMessage) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
