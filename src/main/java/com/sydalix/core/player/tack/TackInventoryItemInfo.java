package com.sydalix.core.player.tack;

import com.sydalix.core.tack.Tack;

/**
 * A data class containing information on both the tack and the inventory item of one specific instance of the tack.
 * @param tack The tack
 * @param item The inventory item
 */
public record TackInventoryItemInfo(Tack tack, TackInventoryItem item) {
}
