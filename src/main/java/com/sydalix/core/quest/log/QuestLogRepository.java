package com.sydalix.core.quest.log;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;
import com.sydalix.common.QuestLogResult;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

/**
 * Query helpers that filter cached logs in memory; every method skips entries marked reset.
 */
public class QuestLogRepository extends Repository<QuestLog, Integer> {

    @Service
    private QuestLogDatabase questLogDatabase;

    @Override
    protected RepositoryDatasource<QuestLog, Integer> getDatasource() {
        return questLogDatabase;
    }

    /**
     * Newest first, so single() returns the latest completion. The presence check in
     * hasPlayerCompletedQuest does not depend on order.
     */
    public Optional<QuestLog> findMostRecentCompletedLogForQuestAndPlayer(int questId, int playerId) {
        RepositorySearchQuery<QuestLog> searchQuery = createSearchQuery();

        // Get all the non-reset quest logs.
        searchQuery.filterNot(QuestLog::isReset);

        // Get all the quest logs for the quest.
        searchQuery.filter(l -> l.getQuestId() == questId);

        // Get all the quest logs for the player.
        searchQuery.filter(l -> l.getPlayerId() == playerId);

        // Filter the quest log for whether the result was completed.
        searchQuery.filter(l -> l.getQuestLogResult() == QuestLogResult.COMPLETED);

        // Order by the timestamp, newest first.
        searchQuery.sortReverse(Comparator.comparingLong(QuestLog::getTimestamp));

        // Finally, get one result.
        return searchQuery.single();
    }

    /**
     * Unsorted; used to mark every still-counted log for a quest as reset.
     */
    public List<QuestLog> findAllNonResetByQuestAndPlayer(int questId, int playerId) {
        RepositorySearchQuery<QuestLog> searchQuery = createSearchQuery();

        // Get all the non-reset quest logs.
        searchQuery.filterNot(QuestLog::isReset);

        // Get all the quest logs for the quest.
        searchQuery.filter(l -> l.getQuestId() == questId);

        // Get all the quest logs for the player.
        searchQuery.filter(l -> l.getPlayerId() == playerId);

        return searchQuery.many();
    }

    /**
     * Newest completion first, across all quests of the player.
     */
    public List<QuestLog> findOrderedQuestCompletedLogsForPlayer(int playerId) {
        RepositorySearchQuery<QuestLog> searchQuery = createSearchQuery();

        // Get all the non-reset quest logs.
        searchQuery.filterNot(QuestLog::isReset);

        // Get all the quest logs for the player.
        searchQuery.filter(q -> q.getPlayerId() == playerId);

        // Filter the quest log for whether the result was completed.
        searchQuery.filter(q -> q.getQuestLogResult() == QuestLogResult.COMPLETED);

        // Finally, order by the timestamp, newest first.
        searchQuery.sortReverse(Comparator.comparingLong(QuestLog::getTimestamp));

        return searchQuery.many();
    }

    /**
     * Includes failed results as well as completed ones; sorted newest first like the completed
     * lookup.
     */
    public Optional<QuestLog> findMostRecentNonResetLogByQuestAndPlayer(int questId, int playerId) {
        RepositorySearchQuery<QuestLog> searchQuery = createSearchQuery();

        // Get all the non-reset quest logs.
        searchQuery.filterNot(QuestLog::isReset);

        // Get all the quest logs for the quest.
        searchQuery.filter(l -> l.getQuestId() == questId);

        // Get all the quest logs for the player.
        searchQuery.filter(l -> l.getPlayerId() == playerId);

        // Order by the timestamp, newest first.
        searchQuery.sortReverse(Comparator.comparingLong(QuestLog::getTimestamp));

        // Finally, get one result.
        return searchQuery.single();
    }
}
