/*
 * One display row: the item's UUID, its tack ID, the tack name and its remaining condition.
 */
package com.sydalix.core.player.tack;

import java.util.UUID;

public record TackInventoryPageItem(UUID itemId, int id, String name, double condition) {
}
