/*
 * Holds a single setting for a quest target output identifier: its weight.
 */
package com.sydalix.api.common.configuration.quest;

public interface APIQuestTargetOutputIdentifierConfiguration {
    void weight(int weight);
}
