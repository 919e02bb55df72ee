/*
 * Immutable story group keyed in the repository by a boxed Integer id, with a name, a description
 * and an optional parent group id.
 */
package com.sydalix.core.quest.storygroup;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * Named group of quests shown together in the quest menu; groups nest through the parent id.
 */
public class QuestStoryGroup implements RepositoryEntity<Integer> {

    /**
     * This is a boxed Integer, so getKey returns it unchanged and a null id is possible. Equals
     * uses Objects.equals to cope with that.
     */
    private final Integer id;
    private final String name;
    private final String description;
    /**
     * Null for a top-level group.
     */
    private final Integer parentGroupId;

    public QuestStoryGroup(Integer id, String name, String description, Integer parentGroupId) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.parentGroupId = parentGroupId;
    }

    @Override
    public Integer getKey() {
        return id;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Integer getParentGroupId() {
        return parentGroupId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QuestStoryGroup that = (QuestStoryGroup) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        // Returns only the name, so the group reads as its name wherever it is turned into text.
        return name;
    }
}
