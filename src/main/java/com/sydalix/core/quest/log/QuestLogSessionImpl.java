/*
 * Builds the quest log session on QuestLogRepository: results become new entries, and completion
 * checks and resets query non-reset entries. The time lookups only scan a list the caller passes
 * in.
 */
package com.sydalix.core.quest.log;

import com.sydalix.cdi.Service;
import com.sydalix.common.QuestLogResult;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.quest.Quest;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

public class QuestLogSessionImpl implements QuestLogSession {

    @Service
    private QuestLogRepository questLogRepository;

    @Override
    public void logQuestCompleted(ECPlayer player, Quest quest, UUID outputId, String playedDescriptionOverride, String storyGroupHighlightOverride) {
        logQuestLog(player, quest, outputId, QuestLogResult.COMPLETED, playedDescriptionOverride, storyGroupHighlightOverride);
    }

    @Override
    public void logQuestFailed(ECPlayer player, Quest quest, UUID outputId, String playedDescriptionOverride, String storyGroupHighlightOverride) {
        logQuestLog(player, quest, outputId, QuestLogResult.FAILED, playedDescriptionOverride, storyGroupHighlightOverride);
    }

    private void logQuestLog(ECPlayer player, Quest quest,
                             UUID outputId, QuestLogResult questLogResult,
                             String playedDescriptionOverride, String storyGroupHighlightOverride) {
        // ID 0 is a placeholder that QuestLogDatabase.create replaces with the generated key; the
        // timestamp is in epoch milliseconds.
        QuestLog questLog = new QuestLog(0, quest.getId(), player.getId(), outputId,
                System.currentTimeMillis(), questLogResult, playedDescriptionOverride, storyGroupHighlightOverride,
                false);

        questLogRepository.add(questLog);
    }

    @Override
    public Optional<Long> findMostRecentTimeForQuest(List<QuestLog> questLogs, int questId) {
        // Returns the timestamp of some entry for questId in the list, or empty if there is none;
        // no timestamps are compared here.
        return questLogs.stream()
                .filter(l -> l.getQuestId() == questId)
                .findAny()
                .map(QuestLog::getTimestamp);
    }

    /**
     * A null outputId skips the output filter, so any entry for the quest matches. Otherwise
     * Objects.equals compares outputs, and entries with a null output don't match. The first match
     * in the list's own order wins.
     */
    @Override
    public Optional<Long> findMostRecentTimeForQuestAndOutput(List<QuestLog> questLogs, int questId, UUID outputId) {
        return questLogs.stream()
                .filter(l -> l.getQuestId() == questId)
                .filter(l -> {
                    if (outputId == null) {
                        return true;
                    }
                    return Objects.equals(l.getOutputId(), outputId);
                })
                .findFirst()
                .map(QuestLog::getTimestamp);
    }

    @Override
    public boolean hasPlayerCompletedQuest(ECPlayer player, int questId) {
        // Reset entries are excluded by the query, so this is false after resetQuestForPlayer.
        return questLogRepository.findMostRecentCompletedLogForQuestAndPlayer(questId, player.getId()).isPresent();
    }

    @Override
    public void resetQuestForPlayer(ECPlayer player, Quest quest) {
        // Entries are flagged and saved one by one rather than deleted. Example: two completed
        // entries become reset, and no completion is found afterwards.
        List<QuestLog> logs = questLogRepository.findAllNonResetByQuestAndPlayer(quest.getId(), player.getId());

        for (QuestLog log : logs) {
            log.setReset(true);
            log.save();
        }
    }


}
