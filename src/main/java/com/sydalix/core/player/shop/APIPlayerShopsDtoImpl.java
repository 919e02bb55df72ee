package com.sydalix.core.player.shop;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIPlayerShopPurchaseDetailsDto;
import com.sydalix.api.common.APIPlayerShopQuantitySearchDto;
import com.sydalix.api.common.APIPlayerShopsDto;
import com.sydalix.api.common.APIResponse;
import com.sydalix.core.shop.ShopPurchaseResponse;

import groovy.lang.Closure;

import java.util.Date;

/**
 * Groovy-facing shop API for one player, turning internal shop responses and durations into API
 * types.
 */
public class APIPlayerShopsDtoImpl implements APIPlayerShopsDto {

    private final PlayerShopsAccessor playerShopsAccessor;

    public APIPlayerShopsDtoImpl(PlayerShopsAccessor playerShopsAccessor) {
        this.playerShopsAccessor = playerShopsAccessor;
    }

    /**
     * Makes a purchase of an item in the shop
     *
     * @param shopItemId The ID of the shop item to purchase
     * @param quantity   The quantity you wish to purchase
     * @return Whether or not the purchase succeeded. A failed purchase will return a message
     * which can be shown to the player
     */
    @Override
    public APIResponse purchase(int shopItemId, int quantity) {
        // Only the fail message is passed on, so API callers see success or a message and no other
        // response detail.
        ShopPurchaseResponse response = playerShopsAccessor.purchase(shopItemId, quantity);
        if (response.success()) {
            return APIResponse.success();
        } else {
            return APIResponse.fail(response.failMessage());
        }
    }

    /**
     * Makes a purchase of an item at the shop, with more named parameters
     *
     * @param config A config instance of {@link APIPlayerShopPurchaseDetailsDto}
     * @return Whether or not the purchase succeeded. A failed purchase will return a message
     * which can be shown to the player
     */
    @Override
    public APIResponse purchase(Closure<?> config) {
        // Named parameters are collected by running the closure against a fresh details object,
        // then the positional overload does the work.
        APIPlayerShopPurchaseDetailsDto details = getPurchaseDetails(config);
        return purchase(details.getShopItemId(), details.getQuantity());
    }

    /**
     * Returns the quantity of this shop item purchased in the past duration
     *
     * @param shopItemId The shop item ID to get the quantity of
     * @param duration   The duration to get the purchase quantity of
     * @return The quantity of this item purchased in the given duration
     */
    @Override
    public int getQuantityOfItemBoughtInPastDuration(int shopItemId, APIDurationDto duration) {
        return playerShopsAccessor.getQuantityOfItemBoughtInPastDuration(shopItemId, duration.getDuration());
    }

    /**
     * Returns the quantity of this shop item purchased since the given date
     *
     * @param shopItemId The shop item ID to get the quantity of
     * @param date       The time to get the purchase quantity since
     * @return The quantity of this item purchased since the given time
     */
    @Override
    public int getQuantityOfItemBoughtSince(int shopItemId, Date date) {
        return playerShopsAccessor.getQuantityOfItemBoughtSince(shopItemId, date);
    }

    /**
     * Returns the quantity of items bought by the player either in the past duration, or since
     * a given time
     *
     * @param config A config instance of {@link APIPlayerShopQuantitySearchDto}
     * @return The quantity of this item purchased in the search period
     */
    @Override
    public int getQuantityOfItemBought(Closure<?> config) {
        APIPlayerShopQuantitySearchDto details = getQuantitySearchDetails(config);
        // A set date wins over the duration; if neither is set, the accessor receives a null
        // duration.
        if (details.getDate() != null) {
            return getQuantityOfItemBoughtSince(details.getShopItemId(), details.getDate());
        } else {
            // Calls the accessor directly because the duration is already a Duration here, not the
            // APIDurationDto the public overload expects.
            return playerShopsAccessor.getQuantityOfItemBoughtInPastDuration(
                    details.getShopItemId(), details.getDuration());
        }
    }

    private APIPlayerShopPurchaseDetailsDto getPurchaseDetails(Closure<?> closure) {
        APIPlayerShopPurchaseDetailsDto purchaseDetails = new APIPlayerShopPurchaseDetailsDto();
        // Assignments and calls inside the closure resolve to the delegate first, so a script can
        // write fields like shopItemId = 5 directly.
        closure.setDelegate(purchaseDetails);
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        // The closure runs synchronously; its return value is discarded and only the delegate's
        // state is used.
        closure.call();
        return purchaseDetails;
    }

    private APIPlayerShopQuantitySearchDto getQuantitySearchDetails(Closure<?> closure) {
        // A new search object each call keeps values from one script call from leaking into the
        // next.
        APIPlayerShopQuantitySearchDto quantitySearchDetails = new APIPlayerShopQuantitySearchDto();
        closure.setDelegate(quantitySearchDetails);
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();
        return quantitySearchDetails;
    }
}
