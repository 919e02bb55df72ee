/*
 * Declares how a player's inventory menu is shown, either with a default page or with a given page
 * number.
 */
package com.sydalix.mod.player.inventory;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface ModPlayerInventoryService {
    Response showInventoryToPlayer(OnlinePlayer player);
    Response showInventoryToPlayer(OnlinePlayer player, int pageNumber);
}
