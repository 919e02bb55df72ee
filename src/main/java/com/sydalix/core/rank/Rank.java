/*
 * Immutable rank definition keyed by integer id, holding its display name, XP threshold, colour
 * and a maximum horse count.
 */
package com.sydalix.core.rank;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.Argb;

import java.util.Objects;

/**
 * A player rank, reached once the player's XP meets its threshold.
 */
public class Rank implements RepositoryEntity<Integer> {
    private final int id;
    private final String name;
    private final int xpThreshold;
    /**
     * The colour is held as an Argb value and returned by reference from getColor.
     */
    private final Argb color;
    private final int maxHorses;

    public Rank(final int id, final String name, final int xpThreshold, final Argb color, final int maxHorses) {
        this.id = id;
        this.name = name;
        this.xpThreshold = xpThreshold;
        this.color = color;
        this.maxHorses = maxHorses;
    }

    @Override
    public Integer getKey() {
        // Autoboxes the int id for the Integer-keyed repository interface.
        return id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getXpThreshold() {
        return xpThreshold;
    }

    public Argb getColor() {
        return color;
    }

    public int getMaxHorses() {
        return maxHorses;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Rank rank = (Rank) o;
        // Only the id counts, so two ranks with the same id but different thresholds or colours
        // are equal.
        return id == rank.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
