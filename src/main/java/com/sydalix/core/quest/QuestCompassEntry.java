/*
 * Immutable compass target made of an id, a coordinate and an invert flag.
 */
package com.sydalix.core.quest;

import com.sydalix.common.coordinate.Coordinate;

import java.util.UUID;

public record QuestCompassEntry(UUID uuid, Coordinate coordinates, boolean invert) {
}
