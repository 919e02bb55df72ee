package com.sydalix.core.quest.log;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;
import com.sydalix.common.QuestLogResult;

import java.util.UUID;

/**
 * One outcome record of a quest for a player. Equality and hash use only the id, so unsaved
 * entries that all have id 0 compare equal.
 */
public class QuestLog implements RepositoryEntity<Integer> {
    /**
     * The auto-generated unique ID for this entry.
     */
    private int id;

    /**
     * The quest this entry was logged for.
     */
    private final int questId;

    /**
     * The player this entry was logged for.
     */
    private final int playerId;

    /**
     * The output that was triggered when the quest ended.
     */
    private final UUID outputId;

    /**
     * The time at which this entry was logged.
     */
    private final long timestamp;

    /**
     * The result of this quest log entry.
     */
    private final QuestLogResult questLogResult;

    /**
     * An explicit description of relevant prior story events.
     */
    private final String playedDescriptionOverride;

    /**
     * Highlight to show explicitly in the story group progress page for more context than would otherwise be shown.
     */
    private final String storyGroupHighlightOverride;

    /**
     * Whether this quest log should be counted or not. If true, this quest log is to be ignored.
     */
    private boolean reset;

    /**
     * Pass 0 as the id for a new entry; create replaces it with the generated key.
     */
    public QuestLog(int id, int questId, int playerId, UUID outputId, long timestamp, QuestLogResult questLogResult,
                    String playedDescriptionOverride, String storyGroupHighlightOverride, boolean reset) {
        this.id = id;
        this.questId = questId;
        this.playerId = playerId;
        this.outputId = outputId;
        this.timestamp = timestamp;
        this.questLogResult = questLogResult;
        this.playedDescriptionOverride = playedDescriptionOverride;
        this.storyGroupHighlightOverride = storyGroupHighlightOverride;
        this.reset = reset;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    /**
     * Set once the database assigns a key; changing it after the entry is in a hash set breaks
     * lookups.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getQuestId() {
        return questId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public UUID getOutputId() {
        return outputId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public QuestLogResult getQuestLogResult() {
        return questLogResult;
    }

    public String getPlayedDescriptionOverride() {
        return playedDescriptionOverride;
    }

    public String getStoryGroupHighlightOverride() {
        return storyGroupHighlightOverride;
    }

    public boolean isReset() {
        return reset;
    }

    /**
     * Logs are never deleted to reset a quest; they are marked and then skipped by every
     * repository query.
     */
    public void setReset(boolean reset) {
        this.reset = reset;
    }

    @Override
    public void save() {
        // Only the reset flag is persisted, because the datasource update writes no other column.
        Services.getService(QuestLogRepository.class).update(this);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        QuestLog questLog = (QuestLog) o;
        return id == questLog.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
