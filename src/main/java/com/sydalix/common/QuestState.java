package com.sydalix.common;

/**
 * The state of a quest.
 *
 */
public enum QuestState {
    /**
     * States a quest can be in, from draft through approval to live, or archived.
     */
    ARCHIVED,
    DRAFT,
    AWAITING_APPROVAL,
    LIVE
}
