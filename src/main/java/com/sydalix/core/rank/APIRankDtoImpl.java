/*
 * Exposes a Rank through the APIRankDto interface by delegating id and name to the wrapped rank.
 * Equality and hash code follow the wrapped rank, and toString prints the rank name.
 */
package com.sydalix.core.rank;

import com.sydalix.api.common.APIRankDto;

import java.util.Objects;

public class APIRankDtoImpl implements APIRankDto {

    private final Rank rank;

    public APIRankDtoImpl(final Rank rank) {
        this.rank = rank;
    }

    @Override
    public int getId() {
        return rank.getId();
    }

    @Override
    public String getName() {
        return rank.getName();
    }

    @Override
    public boolean equals(final Object o) {
        // No identity shortcut is taken: null or another class is unequal, and otherwise the
        // wrapped ranks decide.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final APIRankDtoImpl that = (APIRankDtoImpl) o;
        return Objects.equals(rank, that.rank);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(rank);
    }

    @Override
    public String toString() {
        return getName();
    }
}
