/*
 * Immutable global placeholder that pairs the integer id used as its repository key with its
 * identifier and the script behind it.
 */
package com.sydalix.core.quest.placeholder;

import com.sydalix.base.repository.RepositoryEntity;

/**
 * Placeholder usable in the text of every quest, written as "%global_" followed by its identifier.
 */
public class QuestGlobalPlaceholder implements QuestPlaceholder, RepositoryEntity<Integer> {

    private final int id;
    private final String identifier;
    /**
     * The script text is returned unchanged by getScript; nothing in this class runs it.
     */
    private final String script;

    public QuestGlobalPlaceholder(int id, String identifier, String script) {
        this.id = id;
        this.identifier = identifier;
        this.script = script;
    }

    @Override
    public Integer getKey() {
        return id;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public String getScript() {
        return script;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QuestGlobalPlaceholder that = (QuestGlobalPlaceholder) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // Returns the id directly, which agrees with equals since both look only at the id.
        return id;
    }
}
