/*
 * Pairs a milestone definition with whether a given player has unlocked it.
 */
package com.sydalix.core.player.progression;

import java.util.Objects;

public record PlayerProgressionMilestoneInfo (String name, String group, int xpRequired, boolean unlocked, boolean announce) {

    @Override
    public boolean equals(Object o) {
        // Only name and group decide equality and hash, so unlock state, XP required and announce
        // are ignored.
        if (o == null || getClass() != o.getClass()) return false;
        PlayerProgressionMilestoneInfo that = (PlayerProgressionMilestoneInfo) o;
        return Objects.equals(name, that.name) && Objects.equals(group, that.group);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, group);
    }
}
