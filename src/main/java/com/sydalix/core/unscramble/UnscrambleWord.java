/*
 * Holds one word for the unscramble game with an enabled flag fixed at construction, so turning a
 * word on or off means building a new instance. The int id is the key and the only field used by
 * equals and hashCode, so the same text stored under two ids counts as two words.
 */
package com.sydalix.core.unscramble;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * A word the unscramble game may pick while enabled.
 */
public class UnscrambleWord implements RepositoryEntity<Integer> {
    private final int id;
    private final String word;
    private final boolean enabled;

    public UnscrambleWord(int id, String word, boolean enabled) {
        this.id = id;
        this.word = word;
        this.enabled = enabled;
    }

    @Override
    public Integer getKey() {
        return id;
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UnscrambleWord that = (UnscrambleWord) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
