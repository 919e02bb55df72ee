/*
 * Starts a quest in a named dimension and reports whether the quest has been played.
 */
package com.sydalix.api.common;

public interface APIPlayerQuestDto {
    APIResponse start(String dimension);
    boolean isPlayed();
}
