/*
 * Immutable holder for one quest prerequisite of a start element. It stores the id of the required
 * quest, an output UUID and a wait in hours, all fixed at construction and exposed through
 * getters.
 */
package com.sydalix.core.quest;

import com.sydalix.core.quest.element.QuestStartElement;

import java.util.UUID;

public class RequiredQuest {
    private final QuestStartElement startElement;
    private final int requiredQuestId;
    private final UUID outputId;
    private final int hoursWait;

    public RequiredQuest(QuestStartElement startElement, int requiredQuestId, UUID outputId, int hoursWait) {
        this.startElement = startElement;
        this.requiredQuestId = requiredQuestId;
        this.outputId = outputId;
        this.hoursWait = hoursWait;
    }

    public QuestStartElement getStartElement() {
        return startElement;
    }

    public int getRequiredQuestId() {
        return requiredQuestId;
    }

    public UUID getOutputId() {
        return outputId;
    }

    public int getHoursWait() {
        return hoursWait;
    }
}
