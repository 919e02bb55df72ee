package com.sydalix.mod.shop;

import com.sydalix.base.response.Response;
import com.sydalix.core.shop.ShopInfo;
import com.sydalix.mod.player.OnlinePlayer;

/**
 * Shop menu display and item purchase for online players.
 */
public interface ShopService {

    /**
     * Show shop menu for the given shop to the given player
     *
     * @param player player that will see the shop
     * @param shopInfo shop info of the shop to see
     * @return response indicating success or failure
     */
    Response showShopMenuForNpc(OnlinePlayer player, ShopInfo shopInfo);

    /**
     * Purchase an item specified by item Id.
     *
     * @param player the player doing the purchase
     * @param itemId the id of the item to purchase
     * @return reponse indicating success or failure
     */
    Response purchaseItem(OnlinePlayer player, int itemId);
}
