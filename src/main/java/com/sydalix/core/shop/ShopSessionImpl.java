/*
 * Combines the shop, shop item and item repositories with the purchase log. Listing maps each shop
 * item to display info with a formatted price and a one-unit stock check. A purchase runs in a
 * fixed order: quantity check, global stock limit, per-player limit, the shop's pre-purchase
 * Groovy script, withdrawal, log entry, then adding the item to the inventory. Refusals come back
 * as a response holding a fail message.
 */
package com.sydalix.core.shop;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.PercentageUtils;
import com.sydalix.core.config.APIConfigDtoImpl;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.economy.EconomyUtilities;
import com.sydalix.core.global.APIGlobalDtoImpl;
import com.sydalix.core.item.ECItemRepository;
import com.sydalix.core.player.APIPlayerDtoImpl;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.shop.item.ShopItem;
import com.sydalix.core.shop.item.ShopItemInfo;
import com.sydalix.core.shop.item.ShopItemRepository;
import com.sydalix.core.shop.log.ShopItemLogSession;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyScriptResponse;
import com.sydalix.groovy.executor.GroovyStandardScriptExecutor;
import com.sydalix.logging.Log;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

public class ShopSessionImpl implements ShopSession {

    @Service
    private ShopRepository shopRepository;

    @Service
    private ShopItemRepository shopItemRepository;

    @Service
    private ShopItemLogSession shopItemLogSession;

    @Service
    private ECItemRepository ecItemRepository;

    @Override
    public Optional<ShopInfo> retrieveInfoForNpcShop(int npcId) {
        // Empty when no shop lists this NPC as a clerk.
        var shop = shopRepository.findShopWithNpc(npcId);

        return shop.map(this::buildShopInfo);
    }

    private ShopInfo buildShopInfo(Shop shop) {
        return new ShopInfo(shop.getId(), shop.getName(), shop.getDescription());
    }

    @Override
    public List<ShopItemInfo> retrieveShopItemsForShop(int shopId) {
        var shopItems = shopItemRepository.findShopItemsByShop(shopId);

        return shopItems.stream().map(this::buildItemInfo).toList();
    }

    private ShopItemInfo buildItemInfo(ShopItem shopItem) {
        var ecItem = ecItemRepository.findByKey(shopItem.getItemId());

        // Quantity 1 asks whether one more unit can still be sold.
        boolean inStock = isItemInStock(shopItem, 1);

        return new ShopItemInfo(ecItem.getId(), ecItem.getName(), ecItem.getDescription(),
                ecItem.getModItemName(), shopItem.getId(), EconomyUtilities.formatCurrency(shopItem.getPrice()),
                inStock);
    }

    private boolean isItemInStock(ShopItem shopItem, int quantity) {
        // A missing limit or a missing window disables the global cap; both must be set for the
        // check to apply.
        if (shopItem.getGlobalLimit() == null || shopItem.getGlobalLimitHoursDuration() == null) return true;

        var duration = Duration.ofHours(shopItem.getGlobalLimitHoursDuration());

        // Units of this shop item sold within the window, as reported by the log session; a
        // duration of 24 covers the last 24 hours.
        int quantitySold = shopItemLogSession.getQuantitySoldOfItemInPastDuration(shopItem.getId(), duration);

        // A limit of 10 with 9 sold still allows buying 1, but not 2.
        return (quantitySold + quantity) <= shopItem.getGlobalLimit();
    }

    /**
     * Per-player counterpart of isItemInStock. It counts what this player bought within the player
     * window, using the player's own shop history.
     */
    private boolean canPlayerBuyWithinLimit(ECPlayer player, ShopItem shopItem, int quantity) {
        if (shopItem.getPlayerLimit() == null || shopItem.getPlayerLimitHoursDuration() == null) return true;

        var duration = Duration.ofHours(shopItem.getPlayerLimitHoursDuration());

        int quantitySold = player.getShops().getQuantityOfItemBoughtInPastDuration(shopItem.getId(), duration);

        // Same comparison as the stock check: a limit of 3 allows the third unit.
        return (quantitySold + quantity) <= shopItem.getPlayerLimit();
    }

    @Override
    public ShopPurchaseResponse purchaseItemFromShop(ECPlayer player, int shopItemId, int quantity) {
        // Zero or negative quantities fail with no message, before any lookup or script runs.
        if (quantity <= 0) {
            return new ShopPurchaseResponse(false, null, null, null);
        }

        var shopItem = shopItemRepository.findByKey(shopItemId);

        var shop = shopRepository.findByKey(shopItem.getShopId());

        var ecItem = ecItemRepository.findByKey(shopItem.getItemId());

        // Stock is checked before the player limit, so an item that is both sold out and over the
        // player's limit reports out of stock.
        if (!isItemInStock(shopItem, quantity)) {
            return new ShopPurchaseResponse(false, null, null, I18n.getLabel("shop.purchase.out-of-stock"));
        }

        if (!canPlayerBuyWithinLimit(player, shopItem, quantity)) {
            return new ShopPurchaseResponse(false, null, null, I18n.getLabel("shop.purchase.bought-too-many-recently"));
        }

        try {
            // The script runs only after both limit checks pass, so it never runs for a purchase
            // the limits refuse.
            var prePurchaseResponse = executePrePurchaseScript(player, shop);

            if (!prePurchaseResponse.allowPurchase) {
                return new ShopPurchaseResponse(false, null, null, prePurchaseResponse.failMessage);
            }

            double pricePerItem = PercentageUtils.decreaseByPercentage(shopItem.getPrice(), prePurchaseResponse.discountPercentage());

            // The total is the discounted unit price times the quantity, for example 80 per item
            // with quantity 3 withdraws 240.
            double totalCost = pricePerItem * quantity;

            // Withdrawal comes before logging and the inventory change, so an EconomyException
            // here leaves no log entry and gives no item.
            var economyResponse = player.getEconomy().withdraw(totalCost,
                    I18n.getLabel("shop.purchase.transaction-line", shop.getName()), "Shop");

            shopItemLogSession.logShopItemPurchase(player, shopItem, quantity);

            player.getInventory().addItem(ecItem, quantity);

            // paymentValue is the amount as the economy formatted it, not the raw totalCost.
            return new ShopPurchaseResponse(true, economyResponse.amountFormatted(), ecItem, null);
        } catch (EconomyException ex) {
            // Only economy failures are caught here; their message becomes the fail message.
            // Script errors are handled inside executePrePurchaseScript.
            return new ShopPurchaseResponse(false, null, null, ex.getMessage());
        }
    }

    private record PrePurchaseScriptResponse(boolean allowPurchase, String failMessage, double discountPercentage) {
        /**
         * Shared result for shops without a script: allow the purchase, no message, no discount.
         */
        private static final PrePurchaseScriptResponse BLANK = new PrePurchaseScriptResponse(true, null, 0d);

        public static PrePurchaseScriptResponse getBlank() {
            return BLANK;
        }
    }

    /**
     * Names of the script variables, seeded with defaults before the script runs and read back
     * after it.
     */
    private static final String GROOVY_ALLOW_PURCHASE = "allowPurchase";

    private static final String GROOVY_FAIL_MESSAGE = "failMessage";

    private static final String GROOVY_DISCOUNT_PERCENTAGE = "discountPercentage";

    private PrePurchaseScriptResponse executePrePurchaseScript(ECPlayer player, Shop shop) {
        // A blank script skips Groovy entirely and allows the purchase at full price.
        if (shop.getPrePurchaseScript().isBlank()) return PrePurchaseScriptResponse.getBlank();

        try {
            // The script sees the player, global and config APIs plus three variables seeded with
            // allow true, no message and zero discount. A script that sets none of them permits
            // the purchase unchanged.
            GroovyScriptResponse<Object> response = GroovyStandardScriptExecutor.start(shop.getPrePurchaseScript())
                    .withPlayer(new APIPlayerDtoImpl(player.getCorePlayer()))
                    .withGlobal(new APIGlobalDtoImpl())
                    .withConfig(new APIConfigDtoImpl())
                    .withVariable(GROOVY_ALLOW_PURCHASE, true)
                    .withVariable(GROOVY_FAIL_MESSAGE, null)
                    .withVariable(GROOVY_DISCOUNT_PERCENTAGE, 0d)
                    .execute();

            boolean allowPurchase = response.getBooleanVariable(GROOVY_ALLOW_PURCHASE);
            String failMessage = response.getStringVariable(GROOVY_FAIL_MESSAGE);
            Double discountPercentage = response.getDoubleVariable(GROOVY_DISCOUNT_PERCENTAGE);
            // A null discount from the script counts as 0.
            discountPercentage = discountPercentage == null ? 0 : discountPercentage;

            return new PrePurchaseScriptResponse(allowPurchase, failMessage, discountPercentage);
        } catch (GroovyException ex) {
            // A failing script is logged and refuses the purchase with a null fail message, so the
            // caller gets no explanation.
            log.error(String.format("Error executing pre purchase script for shop %s", shop.getName()), ex);

            return new PrePurchaseScriptResponse(false, null, 0d);
        }
    }

    private static final Log log = Log.getLogger(ShopSessionImpl.class.getName());
}
