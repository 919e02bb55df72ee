package com.sydalix.core.blockedphrase;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * A phrase that may not appear in names or chat; the phrase text is its own key.
 */
public class BlockedPhrase implements RepositoryEntity<String> {
    private final String text;

    public BlockedPhrase(String text) {
        this.text = text;
    }

    @Override
    public String getKey() {
        // The text is the key, so two phrases with identical text collapse to one entry in keyed
        // collections.
        return text;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BlockedPhrase that = (BlockedPhrase) o;
        // String equality is exact and case-sensitive, so "Foo" and "foo" are different phrases.
        return Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text);
    }
}
