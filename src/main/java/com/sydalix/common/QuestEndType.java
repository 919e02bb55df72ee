package com.sydalix.common;

/**
 * The end type of a quest.
 *
 */
public enum QuestEndType {
    /**
     * Whether a quest ended in success or failure.
     */
    SUCCESS,
    FAILURE
}
