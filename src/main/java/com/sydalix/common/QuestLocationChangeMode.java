package com.sydalix.common;

/**
 * The mode of a location change.
 *
 */
public enum QuestLocationChangeMode {
    /**
     * Whether entering or leaving a location counts as the change.
     */
    ENTER_LOCATION,
    LEAVE_LOCATION
}
