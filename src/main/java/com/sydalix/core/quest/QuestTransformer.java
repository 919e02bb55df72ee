/*
 * Converts quest state into API DTO types. An active quest is wrapped as a live view over its
 * PlayerQuestState. An objective lifecycle becomes a DTO holding its name and, for conversation
 * and follow-NPC objectives, a DTO for the objective's NPC.
 */
package com.sydalix.core.quest;

import com.sydalix.api.common.APIActiveQuestDto;
import com.sydalix.api.common.APIActiveQuestObjectiveDto;
import com.sydalix.api.common.APINpcDto;
import com.sydalix.core.npc.APINpcDtoImpl;
import com.sydalix.core.npc.NPC;
import com.sydalix.core.quest.api.APIActiveQuestDtoImpl;
import com.sydalix.core.quest.api.APIActiveQuestObjectiveDtoImpl;
import com.sydalix.core.quest.element.QuestConversationObjective;
import com.sydalix.core.quest.element.QuestFollowNpcObjective;
import com.sydalix.core.quest.element.QuestObjective;
import com.sydalix.core.quest.element.lifecycle.QuestObjectiveElementLifecycle;
import com.sydalix.core.quest.state.PlayerQuestState;

public class QuestTransformer {

    public APIActiveQuestDto toDto(PlayerQuestState state) {
        return new APIActiveQuestDtoImpl(state);
    }

    public APIActiveQuestObjectiveDto toDto(QuestObjectiveElementLifecycle<?> objectiveLifecycle) {
        // The element is cast to QuestObjective without a check, so a lifecycle whose element is
        // of another type fails here with ClassCastException.
        APINpcDto npcDto = getNpc((QuestObjective) objectiveLifecycle.getElement());

        return new APIActiveQuestObjectiveDtoImpl(objectiveLifecycle.getName(), npcDto);
    }

    /**
     * Only conversation and follow-NPC objectives yield an NPC DTO. Any other objective type, or
     * either of these two with no NPC set, yields null, so the resulting DTO's getNpc can return
     * null.
     */
    private APINpcDto getNpc(QuestObjective questObjective) {
        if (questObjective instanceof QuestConversationObjective) {
            NPC npc = ((QuestConversationObjective) questObjective).getNpc();
            return npc != null ? new APINpcDtoImpl(npc) : null;
        }

        if (questObjective instanceof QuestFollowNpcObjective) {
            NPC npc = ((QuestFollowNpcObjective) questObjective).getNpc();
            return npc != null ? new APINpcDtoImpl(npc) : null;
        }

        return null;
    }
}
