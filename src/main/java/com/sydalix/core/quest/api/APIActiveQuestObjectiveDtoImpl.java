/*
 * Immutable objective view holding a name and an NPC DTO that may be null, as built by
 * QuestTransformer. toString returns only the name, so the objective prints as its name.
 */
package com.sydalix.core.quest.api;

import com.sydalix.api.common.APIActiveQuestObjectiveDto;
import com.sydalix.api.common.APINpcDto;

public class APIActiveQuestObjectiveDtoImpl implements APIActiveQuestObjectiveDto {
    private final String name;
    private final APINpcDto npc;

    public APIActiveQuestObjectiveDtoImpl(String name, APINpcDto npc) {
        this.name = name;
        this.npc = npc;
    }

    @Override
    public String getName() { return name; }

    @Override
    public APINpcDto getNpc() { return npc; }

    @Override
    public String toString() {
        return getName();
    }
}
