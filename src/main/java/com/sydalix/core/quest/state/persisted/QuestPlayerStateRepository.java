/*
 * Repository of quest player states backed by the injected QuestPlayerStateDatabase and indexed by
 * player id. Per-player lookups go through that index, while per-quest lookups scan with a
 * predicate.
 */
package com.sydalix.core.quest.state.persisted;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.function.Function;

public class QuestPlayerStateRepository extends Repository<QuestPlayerState, QuestPlayerStateKey> {

    @Service
    private QuestPlayerStateDatabase questPlayerStateDatabase;

    @Override
    protected RepositoryDatasource<QuestPlayerState, QuestPlayerStateKey> getDatasource() {
        return questPlayerStateDatabase;
    }

    @Override
    protected Function<QuestPlayerState, Object> getIndexFunction() {
        return QuestPlayerState::getPlayerId;
    }

    public List<QuestPlayerState> findByPlayer(final int playerId) {
        return findListByIndexKey(playerId);
    }

    public List<QuestPlayerState> findByQuest(final int questId) {
        // No index covers quest id, so every loaded state is tested against the predicate.
        return findListByPredicates(p -> p.getQuestId() == questId);
    }
}
