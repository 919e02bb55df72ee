/*
 * Composite identity of a quest state: a quest id paired with a player id.
 */
package com.sydalix.core.quest.state.persisted;

public record QuestPlayerStateKey(int questId, int playerId) {
}
