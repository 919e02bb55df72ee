package com.sydalix.common;

/**
 * An enumeration of the available feedback types.
 */
public enum FeedbackType
{
    /**
     * An idea or recommendation that a player has for the server.
     */
    SUGGESTION,
    /**
     * A specific issue or gripe which a player wishes to draw attention to and/or complain about.
     */
    COMPLAINT
}
