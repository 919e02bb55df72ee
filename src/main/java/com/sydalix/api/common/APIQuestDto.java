/*
 * Identifies a quest by its integer id and name.
 */
package com.sydalix.api.common;

public interface APIQuestDto {
    int getId();
    String getName();
}
