/*
 * Immutable placeholder bound to one quest, holding its identifier, the owning quest and a script.
 * Unlike the global kind, it is not a repository entity and has no id.
 */
package com.sydalix.core.quest.placeholder;

import com.sydalix.core.quest.Quest;

import java.util.Objects;

/**
 * Placeholder usable only in the text of its own quest, written as "%local_" followed by its
 * identifier.
 */
public class QuestLocalPlaceholder implements QuestPlaceholder {

    private final String identifier;
    private final Quest quest;
    private final String script;

    public QuestLocalPlaceholder(String identifier, Quest quest, String script) {
        this.identifier = identifier;
        this.quest = quest;
        this.script = script;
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
        QuestLocalPlaceholder that = (QuestLocalPlaceholder) o;
        // Identity is the identifier together with the quest, so the same identifier can exist
        // once per quest. The script is ignored, and the comparison relies on Quest's own equals.
        return Objects.equals(identifier, that.identifier) && Objects.equals(quest, that.quest);
    }

    @Override
    public int hashCode() {
        return Objects.hash(identifier, quest);
    }
}
