/*
 * Composite key pairing a bulletin id with a player id.
 */
package com.sydalix.core.player.bulletin;

public record BulletinPlayerKey(int bulletinId, int playerId) {}
