/*
 * Resets a player's quest progress in three steps. It abandons the tracked quest and each
 * in-progress quest, then resets completion records for completed quests whose type allows a
 * reset, and finally removes the player from their faction.
 */
package com.sydalix.core.quest.progress;

import com.sydalix.base.database.TransactionManagement;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.faction.PlayerFactionSession;
import com.sydalix.core.quest.QuestPlaySession;
import com.sydalix.core.quest.QuestRepository;
import com.sydalix.core.quest.log.QuestLogSession;
import com.sydalix.core.quest.questplayer.QuestPlayer;
import com.sydalix.core.quest.state.PlayerQuestState;

@TransactionManagement
public class QuestProgressResetSessionImpl implements QuestProgressResetSession {

    @Service
    private QuestRepository questRepository;
    @Service
    private QuestLogSession questLogSession;
    @Service
    private QuestPlaySession questPlaySession;
    @Service
    private PlayerFactionSession playerFactionSession;

    @Override
    public void resetQuestProgressForPlayer(ECPlayer player) {
        abandonActiveQuests(player);
        resetQuestLogs(player);
        playerFactionSession.removePlayerFromFaction(player);
    }

    private void abandonActiveQuests(ECPlayer player) {
        QuestPlayer questPlayer = player.require(QuestPlayer.class);
        // The tracked quest is abandoned through its own call before the in-progress states are
        // walked.
        if (questPlayer.hasTrackedQuest()) {
            questPlaySession.abandonTrackedQuest(questPlayer);
        }

        // Each in-progress state is abandoned by its quest through the play session.
        for (PlayerQuestState quest : questPlayer.getPlayerQuestData().getAllInProgressQuestStates()) {
            questPlaySession.abandonQuest(questPlayer, quest.getQuest());
        }
    }

    private void resetQuestLogs(ECPlayer player) {
        // Streams every quest, but only resets the log of quests whose type allows it and that the
        // player has completed; all other completions are kept.
        questRepository.streamAll()
                .filter(q -> q.getQuestType().isCanBeReset())
                .filter(q -> questLogSession.hasPlayerCompletedQuest(player, q.getId()))
                .forEach(q -> questLogSession.resetQuestForPlayer(player, q));
    }
}
