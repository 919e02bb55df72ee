/*
 * Pairs an output identifier with an integer weight.
 */
package com.sydalix.core.quest;

public record QuestOutputWeight(String identifier, int weight) {
}
