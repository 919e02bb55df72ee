package com.sydalix.common;

/**
 * A type of quest element.
 *
 */
public enum QuestElementType {
    /**
     * Kinds of element a quest can be built from, such as conversations, timers and scripts.
     */
    STARTER,
    CONVERSATION,
    LOCATION_CHANGE,
    BLOCK_INTERACT,
    FOLLOW_NPC,
    SCRIPTED_OBJECTIVE,
    WAITER,
    END_QUEST,
    SCRIPT,
    TIMER,
    STOPWATCH
}
