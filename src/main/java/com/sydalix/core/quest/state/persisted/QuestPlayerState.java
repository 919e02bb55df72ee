/*
 * Holds one player's saved state for one quest: a progress byte array and a tracked flag, keyed by
 * quest id and player id combined into a QuestPlayerStateKey. Equality and hashing use only the
 * key, so two states for the same quest and player compare equal even when their progress or
 * tracked flag differ.
 */
package com.sydalix.core.quest.state.persisted;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

public class QuestPlayerState implements RepositoryEntity<QuestPlayerStateKey> {

    private final QuestPlayerStateKey key;
    private final byte[] progress;
    private final boolean isTracked;

    public QuestPlayerState(final int questId, final int playerId, final byte[] progress, final boolean isTracked) {
        this.key = new QuestPlayerStateKey(questId, playerId);
        this.progress = progress;
        this.isTracked = isTracked;
    }

    @Override
    public QuestPlayerStateKey getKey() {
        return key;
    }

    public int getQuestId() {
        return getKey().questId();
    }

    public int getPlayerId() {
        return getKey().playerId();
    }

    /**
     * Returns the array the constructor received, not a copy, so writes through it change this
     * state's progress.
     */
    public byte[] getProgress() {
        return progress;
    }

    public boolean isTracked() {
        return isTracked;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final QuestPlayerState that = (QuestPlayerState) o;
        return Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }
}
