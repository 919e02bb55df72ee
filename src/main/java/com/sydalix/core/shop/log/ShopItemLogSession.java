/*
 * Defines how shop purchases are recorded and how quantities sold are totalled, either for one
 * item overall or for one player, over a trailing duration or since a fixed time.
 */
package com.sydalix.core.shop.log;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.shop.item.ShopItem;

import java.time.Duration;
import java.util.Date;

public interface ShopItemLogSession {

    void logShopItemPurchase(ECPlayer player, ShopItem shopItem, int quantity);

    int getQuantitySoldOfItemInPastDuration(int shopItemId, Duration duration);

    int getQuantityOfItemSoldToPlayerInPastDuration(int shopItemId, ECPlayer player, Duration duration);

    int getQuantityOfItemSoldToPlayerSinceTime(int shopItemId, ECPlayer player, Date time);
}
