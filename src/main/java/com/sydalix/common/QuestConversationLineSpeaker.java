package com.sydalix.common;

/**
 * Speaker of a quest conversation line.
 */
public enum QuestConversationLineSpeaker {
    /**
     * The speaker of a line: the character, the player, or one chosen by context.
     */
    CHARACTER,
    PLAYER,
    CONTEXTUAL
}
