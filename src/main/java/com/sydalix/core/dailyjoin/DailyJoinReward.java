/*
 * Holds one daily join reward, the streak day it applies to, and the XP, money, script and message
 * it gives, as an immutable entity keyed by id. Equality and hashing use the id alone, in line
 * with getKey.
 */
package com.sydalix.core.dailyjoin;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * A reward for joining on a given day of a streak; streak 0 serves any streak. The message may be
 * null.
 */
public class DailyJoinReward implements RepositoryEntity<Integer> {
    private final int id;
    private final String name;
    /**
     * Compared elsewhere with a player's streak; under the class rule a value of 0 serves any
     * streak, so such a reward fits day 1 as well as day 30.
     */
    private final int dayStreak;
    private final int xpReward;
    private final double moneyReward;
    private final String script;
    private final String message;

    public DailyJoinReward(int id, String name, int dayStreak, int xpReward, double moneyReward, String script, String message) {
        this.id = id;
        this.name = name;
        this.dayStreak = dayStreak;
        this.xpReward = xpReward;
        this.moneyReward = moneyReward;
        this.script = script;
        this.message = message;
    }

    @Override
    public Integer getKey() {
        // Returns the field directly, boxed to Integer; this is the same value as getId.
        return id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDayStreak() {
        return dayStreak;
    }

    public int getXpReward() {
        return xpReward;
    }

    public double getMoneyReward() {
        return moneyReward;
    }

    public String getScript() {
        return script;
    }

    /**
     * May return null, as the class rule allows, so check the result before formatting or sending
     * it.
     */
    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DailyJoinReward that = (DailyJoinReward) o;
        // Only ids are compared, so rewards with the same id but different streak days are equal.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
