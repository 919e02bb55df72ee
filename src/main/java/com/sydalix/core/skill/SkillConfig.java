/*
 * Carries one skill's configuration row, pairing a numeric row id with the Skill value it belongs
 * to and two separate experience thresholds, one for horses and one for players. All fields are
 * final, so a change needs a new instance. Equality, hashing and the repository key use the row id
 * only, not the Skill identifier, so two rows naming the same Skill with different ids are
 * unequal.
 */
package com.sydalix.core.skill;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * One row of the SKILL table, attached to its {@link Skill} constant when the data loads.
 */
public class SkillConfig implements RepositoryEntity<Integer> {

    private final int id;
    private final String name;
    private final Skill identifier;
    private final String description;
    /**
     * Kept apart from playerXpThreshold so horse and player progress can use different thresholds
     * for the same skill.
     */
    private final int horseXpThreshold;
    private final int playerXpThreshold;

    public SkillConfig(int id, String name, Skill identifier, String description, int horseXpThreshold, int playerXpThreshold) {
        this.id = id;
        this.name = name;
        this.identifier = identifier;
        this.description = description;
        this.horseXpThreshold = horseXpThreshold;
        this.playerXpThreshold = playerXpThreshold;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Skill getIdentifier() {
        return identifier;
    }

    public String getDescription() {
        return description;
    }

    public int getHorseXpThreshold() {
        return horseXpThreshold;
    }

    public int getPlayerXpThreshold() {
        return playerXpThreshold;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SkillConfig that = (SkillConfig) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
