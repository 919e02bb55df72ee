/*
 * Wraps a Quest to expose its id and name through APIQuestDto. Quest equality and hash code depend
 * only on the quest id. So two wrappers compare equal when their quests share an id, and a
 * wrapper's hash code is that id.
 */
package com.sydalix.core.quest;

import com.sydalix.api.common.APIQuestDto;

import java.util.Objects;

public class APIQuestDtoImpl implements APIQuestDto {

    private final Quest quest;

    public APIQuestDtoImpl(Quest quest) {
        this.quest = quest;
    }

    @Override
    public int getId() {
        return quest.getId();
    }

    @Override
    public String getName() {
        return quest.getName();
    }

    public Quest getQuest() {
        return quest;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        APIQuestDtoImpl that = (APIQuestDtoImpl) o;
        return Objects.equals(quest, that.quest);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(quest);
    }

    @Override
    public String toString() {
        return getName();
    }

}
