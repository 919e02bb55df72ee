package com.sydalix.core.player.attribute;

/**
 * Composite key: a player holds at most one value per attribute.
 */
public record PlayerAttributeValueKey(int playerId, int attributeId) {}
