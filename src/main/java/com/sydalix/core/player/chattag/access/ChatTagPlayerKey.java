/*
 * Composite key of tag id and player id; as a record, its equality covers both.
 */
package com.sydalix.core.player.chattag.access;

public record ChatTagPlayerKey(int chatTagId, int playerId) {
}
