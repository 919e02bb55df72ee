package com.sydalix.core.player.shop;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.shop.ShopPurchaseResponse;
import com.sydalix.core.shop.ShopSession;
import com.sydalix.core.shop.log.ShopItemLogSession;

import java.time.Duration;
import java.util.Date;

/**
 * Shop operations bound to the accessor's player, so callers never pass the player themselves.
 */
public class PlayerShopsAccessor extends AbstractPlayerAccessor {

    /**
     * Static injected services are shared by every accessor instance and must be injected before
     * any method runs.
     */
    @Service
    private static ShopSession shopSession;

    @Service
    private static ShopItemLogSession shopItemLogSession;

    public PlayerShopsAccessor(CorePlayer player) {
        super(player);
    }

    /**
     * Makes a purchase of the shop item
     */
    public ShopPurchaseResponse purchase(int shopItemId, int quantity) {
        // Success, failure and the fail message are decided entirely by ShopSession for this
        // player.
        return shopSession.purchaseItemFromShop(player, shopItemId, quantity);
    }

    /**
     * Returns the quantity of this shop item purchased in the past duration
     *
     * @param shopItemId The shop item ID to get the quantity of
     * @param duration   The duration to get the purchase quantity of
     * @return The quantity of this item purchased in the given duration
     */
    public int getQuantityOfItemBoughtInPastDuration(int shopItemId, Duration duration) {
        // Counts only this player's purchases of the item, not sales to everyone.
        return shopItemLogSession.getQuantityOfItemSoldToPlayerInPastDuration(shopItemId, player, duration);
    }

    /**
     * Returns the quantity of this shop item purchased since the given date
     *
     * @param shopItemId The shop item ID to get the quantity of
     * @param date The time to get the purchase quantity since
     * @return The quantity of this item purchased since the given time
     */
    public int getQuantityOfItemBoughtSince(int shopItemId, Date date) {
        return shopItemLogSession.getQuantityOfItemSoldToPlayerSinceTime(shopItemId, player, date);
    }
}
