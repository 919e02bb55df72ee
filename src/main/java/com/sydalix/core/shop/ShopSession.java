/*
 * Shop operations for callers: find a shop by its clerk NPC, list its items, and buy an item for a
 * player.
 */
package com.sydalix.core.shop;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.shop.item.ShopItemInfo;

import java.util.List;
import java.util.Optional;

public interface ShopSession {

    Optional<ShopInfo> retrieveInfoForNpcShop(int npcId);

    List<ShopItemInfo> retrieveShopItemsForShop(int shopId);

    ShopPurchaseResponse purchaseItemFromShop(ECPlayer player, int shopItemId, int quantity);
}
