/*
 * One active quest objective, given by name and its NPC.
 */
package com.sydalix.api.common;

public interface APIActiveQuestObjectiveDto {
    String getName();
    APINpcDto getNpc();
}
