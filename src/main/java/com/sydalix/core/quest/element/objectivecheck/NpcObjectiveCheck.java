/*
 * Checks a conversation with one NPC against the tracked quest's active CONVERSATION objectives,
 * accepting the first objective whose NPC equals this one.
 */
package com.sydalix.core.quest.element.objectivecheck;

import com.sydalix.common.QuestElementType;
import com.sydalix.core.npc.NPC;
import com.sydalix.core.quest.element.QuestConversationObjective;

public class NpcObjectiveCheck extends QuestObjectiveCheck<QuestConversationObjective> {

    private final NPC npc;

    public NpcObjectiveCheck(NPC npc) {
        this.npc = npc;
    }

    @Override
    protected QuestElementType getQuestObjectiveType() {
        return QuestElementType.CONVERSATION;
    }

    /**
     * equals is called on the objective's NPC, so that NPC must be non-null.
     */
    @Override
    protected boolean checkQuestObjective(QuestConversationObjective objective) {
        return objective.getNpc().equals(npc);
    }
}
