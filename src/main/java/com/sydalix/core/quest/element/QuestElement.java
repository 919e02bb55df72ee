/*
 * Base type for the elements of a quest, holding the id, the display names, the owning quest and a
 * list of outputs. Subclasses supply their element type and two lifecycle factories: one fetches
 * the player's existing per-element state and the other builds a new one. Identity is the id alone
 * within one runtime class, and subclasses keep that rule by delegating equals and hashCode here.
 */
package com.sydalix.core.quest.element;

import com.sydalix.common.QuestElementOutputType;
import com.sydalix.common.QuestElementType;
import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.QuestComponent;
import com.sydalix.core.quest.element.lifecycle.QuestElementLifecycle;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

public abstract class QuestElement implements QuestComponent<QuestElement> {
    
    private final UUID id;
    private final String name;
    private final String nameKey;
    private final Quest quest;

    /**
     * Set after construction and null until setOutputs runs, so both output lookups below need it
     * set first.
     */
    private List<QuestElementOutput> outputs;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    QuestElement(UUID id,
                 String name,
                 String nameKey,
                 Quest quest) {
        this.id = id;
        this.name = name;
        this.nameKey = nameKey;
        this.quest = quest;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameKey() {
        return nameKey;
    }

    @Override
    public Quest getQuest() {
        return quest;
    }

    public List<QuestElementOutput> getOutputs() {
        return outputs;
    }

    /**
     * Returns the first output in list order with a matching identifier. With no match it throws
     * NoSuchElementException.
     */
    public QuestElementOutput getOutputByIdentifier(String identifier) {
        return getOutputs().stream().filter((o) -> o.getIdentifier().equals(identifier)).findFirst().orElseThrow();
    }

    public QuestElementOutput getOutputByType(QuestElementOutputType type) {
        return getOutputs().stream().filter((o) -> o.getType().equals(type)).findFirst().orElseThrow();
    }

    public void setOutputs(List<QuestElementOutput> outputs) {
        this.outputs = outputs;
    }

    public abstract QuestElementType getQuestElementType();
    
    @Override
    public QuestElement getElement() {
        return this;
    }

    public abstract QuestElementLifecycle<?> getLifecycle(QuestPlayer player);
    public abstract QuestElementLifecycle<?> getNewLifecycle(QuestPlayer player);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a QuestScriptElement and a QuestEndElement with
        // the same id are not equal.
        if (o == null || getClass() != o.getClass()) return false;
        QuestElement that = (QuestElement) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        // For a quest whose toString is Q and a nameKey of intro, this yields "Q > intro".
        return quest.toString() + " > " + nameKey;
    }
    
}
