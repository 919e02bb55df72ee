/*
 * Describes one leaderboard: its name, identifier, description, score label, ranking direction, an
 * optional start time and a list of NPC ids. All fields are final and there is no setter. The id
 * is the repository key and the only field that equals and hashCode read.
 */
package com.sydalix.core.leaderboard;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.LeaderboardDirection;

import java.util.List;
import java.util.Objects;

/**
 * A ranked list of entries; the direction says whether a low or a high value ranks first. A null
 * start time means all entries count.
 */
public class Leaderboard implements RepositoryEntity<Integer> {

    private final int id;
    private final String name;
    private final String identifier;
    private final String description;
    private final LeaderboardDirection direction;
    private final String scoreLabel;
    /**
     * Boxed so that null can stand for no start time; callers unboxing it to long get a
     * NullPointerException in that case.
     */
    private final Long startTime;
    /**
     * Stored and returned as the same list the constructor received; no copy is taken and null is
     * not rejected.
     */
    private final List<Integer> npcIds;

    public Leaderboard(int id, String name, String identifier, String description, LeaderboardDirection direction, String scoreLabel, Long startTime, List<Integer> npcIds) {
        this.id = id;
        this.name = name;
        this.identifier = identifier;
        this.description = description;
        this.direction = direction;
        this.scoreLabel = scoreLabel;
        this.startTime = startTime;
        this.npcIds = npcIds;
    }

    @Override
    public Integer getKey() {
        // Returns the field boxed to Integer, the same value getId gives.
        return id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getDescription() {
        return description;
    }

    public LeaderboardDirection getDirection() {
        return direction;
    }

    public String getScoreLabel() {
        return scoreLabel;
    }

    public Long getStartTime() {
        return startTime;
    }

    public List<Integer> getNpcIds() {
        return npcIds;
    }

    /**
     * Two leaderboards with the same id are equal whatever their other fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Leaderboard that = (Leaderboard) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
