/*
 * Handles each event type the same way. It builds an objective check for the event, asks it for
 * the player's matching objective, and advances that objective's lifecycle with the event data.
 * NPC talk goes through QuestExecutor.executeQuestTask and hands its result back to the caller.
 * Location and block events go through executeAsyncQuestTask and return nothing.
 */
package com.sydalix.core.quest;

import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.core.npc.NPC;
import com.sydalix.core.quest.element.QuestBlockInteractObjective;
import com.sydalix.core.quest.element.QuestConversationObjective;
import com.sydalix.core.quest.element.QuestLocationChangeObjective;
import com.sydalix.core.quest.element.conversation.QuestConversationActionResponse;
import com.sydalix.core.quest.element.objectivecheck.BlockInteractObjectiveCheck;
import com.sydalix.core.quest.element.objectivecheck.LocationChangeObjectiveCheck;
import com.sydalix.core.quest.element.objectivecheck.NpcObjectiveCheck;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.Optional;

public class QuestActionProcessSessionImpl implements QuestActionProcessSession {

    @Override
    public Optional<QuestConversationActionResponse> processNPCTalk(QuestPlayer player, NPC npc, Object promptInput) {
        return QuestExecutor.executeQuestTask(player, () -> {
            Optional<QuestConversationObjective> objective = new NpcObjectiveCheck(npc).getObjectiveForEvent(player);

            // The task yields null when no conversation objective matches, and executeQuestTask
            // turns that into the returned Optional.
            return objective.map(o -> o.getLifecycle(player).advance(promptInput)).orElse(null);
        });
    }

    @Override
    public void processLocationChange(QuestPlayer player, Coordinate coordinate) {
        QuestExecutor.executeAsyncQuestTask(player, () -> {
            Optional<QuestLocationChangeObjective> objective = new LocationChangeObjectiveCheck(coordinate).getObjectiveForEvent(player);

            // Location advances take no argument, unlike NPC talk and block interaction, which
            // pass the prompt input or the block coordinate.
            objective.ifPresent(o -> o.getLifecycle(player).advance());
        });
    }

    @Override
    public void processBlockInteract(QuestPlayer player, BlockCoordinate blockCoordinate) {
        QuestExecutor.executeAsyncQuestTask(player, () -> {
            Optional<QuestBlockInteractObjective> objective = new BlockInteractObjectiveCheck(blockCoordinate).getObjectiveForEvent(player);

            objective.ifPresent(o -> o.getLifecycle(player).advance(blockCoordinate));
        });
    }

}
