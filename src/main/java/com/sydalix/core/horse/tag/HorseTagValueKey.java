/*
 * Composite key identifying one tag value by horse id and tag id.
 */
package com.sydalix.core.horse.tag;

import java.util.UUID;

public record HorseTagValueKey(int horseId, UUID tagId) {
}
