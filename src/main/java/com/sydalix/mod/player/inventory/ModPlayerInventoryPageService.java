/*
 * Declares lookup of one page of a player's inventory listing by page number.
 */
package com.sydalix.mod.player.inventory;

import com.sydalix.core.player.ECPlayer;

public interface ModPlayerInventoryPageService {
    PlayerInventoryPage retrievePage(ECPlayer player, int pageNumber);
}
