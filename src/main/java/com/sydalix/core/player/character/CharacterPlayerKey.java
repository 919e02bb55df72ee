/*
 * Composite key pairing a character id with a player id.
 */
package com.sydalix.core.player.character;

public record CharacterPlayerKey(int characterId, int playerId) {}
