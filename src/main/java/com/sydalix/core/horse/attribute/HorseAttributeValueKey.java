package com.sydalix.core.horse.attribute;

/**
 * Composite key: a horse holds at most one value per attribute.
 */
public record HorseAttributeValueKey(int horseId, int attributeId) {}
