/*
 * Records quest completions and failures for players and answers lookups over those records. It
 * tells whether a player has completed a quest and when a quest ended, and it clears a player's
 * records for a quest.
 */
package com.sydalix.core.quest.log;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.quest.Quest;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

public interface QuestLogSession {

    void logQuestCompleted(ECPlayer player, Quest quest, UUID outputId, String playedDescriptionOverride, String storyGroupHighlightOverride);

    void logQuestFailed(ECPlayer player, Quest quest, UUID outputId, String playedDescriptionOverride, String storyGroupHighlightOverride);

    Optional<Long> findMostRecentTimeForQuest(List<QuestLog> questLogs, int questId);

    Optional<Long> findMostRecentTimeForQuestAndOutput(List<QuestLog> questLogs, int questId, UUID outputId);

    boolean hasPlayerCompletedQuest(ECPlayer player, int questId);

    void resetQuestForPlayer(ECPlayer player, Quest quest);
}
