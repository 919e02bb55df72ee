package com.sydalix.core.discipline;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.List;
import java.util.Objects;

/**
 * A discipline a horse can be certified in, with the skills it draws on.
 */
public class Discipline implements RepositoryEntity<Integer> {

    private final int id;
    private final String name;
    private final String identifier;
    private final String description;
    private final String script;
    /**
     * Holds the list that was passed in, not a copy. final fixes only the reference, so whoever
     * holds the list can still change it, and getSkillIds returns that same list.
     */
    private final List<Integer> skillIds;

    public Discipline(int id, String name, String identifier, String description, String script, List<Integer> skillIds) {
        this.id = id;
        this.name = name;
        this.identifier = identifier;
        this.description = description;
        this.script = script;
        this.skillIds = skillIds;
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

    public String getIdentifier() {
        return identifier;
    }

    public String getDescription() {
        return description;
    }

    public String getScript() {
        return script;
    }

    public List<Integer> getSkillIds() {
        return skillIds;
    }

    /**
     * Equality uses the id only; the skill list and script play no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Discipline that = (Discipline) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
