package com.sydalix.common;

/**
 * The result of a quest.
 */
public enum QuestLogResult {
    /**
     * Whether a logged quest was completed or failed.
     */
    COMPLETED,
    FAILED
}
