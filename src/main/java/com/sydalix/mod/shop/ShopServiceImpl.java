/*
 * Handles shop use on the mod side. Opening a shop first runs the shop's optional Groovy access
 * script with player, global and config DTOs. If access is allowed, it sends the shop's items to
 * the client in a packet. Purchasing asks the player for a quantity and passes the purchase itself
 * to the player's shop component. Access denials travel as ShopAccessException and are turned into
 * fail Responses.
 */
package com.sydalix.mod.shop;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.config.APIConfigDtoImpl;
import com.sydalix.core.global.APIGlobalDtoImpl;
import com.sydalix.core.item.ECItem;
import com.sydalix.core.item.ECItemRepository;
import com.sydalix.core.player.APIPlayerDtoImpl;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.shop.Shop;
import com.sydalix.core.shop.ShopInfo;
import com.sydalix.core.shop.ShopPurchaseResponse;
import com.sydalix.core.shop.ShopRepository;
import com.sydalix.core.shop.ShopSession;
import com.sydalix.core.shop.item.ShopItem;
import com.sydalix.core.shop.item.ShopItemInfo;
import com.sydalix.core.shop.item.ShopItemRepository;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyRuleScriptExecutor;
import com.sydalix.groovy.executor.RuleScriptResponse;
import com.sydalix.logging.Log;
import com.sydalix.mod.packet.ClientBoundShopMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.prompt.NumberInputPrompt;

import java.util.List;
import java.util.Optional;

public class ShopServiceImpl implements ShopService {

    @Service
    private ShopSession shopSession;

    @Service
    private ShopItemRepository shopItemRepository;

    @Service
    private ShopRepository shopRepository;

    @Service
    private ECItemRepository ecItemRepository;

    @Override
    public Response showShopMenuForNpc(OnlinePlayer player, ShopInfo shopInfo) {
        // ShopInfo only supplies the id here; the full Shop entity is loaded because it carries
        // the access script.
        Shop shop = shopRepository.findByKey(shopInfo.id());
        try {
            ensurePlayerCanAccessShop(player, shop);
            showShopsMenuToPlayer(player, shopInfo);
            return ResponseFactory.success();
        } catch (ShopAccessException ex) {
            return ResponseFactory.fail(ex.getTitle(), ex.getMessage());
        }
    }

    /**
     * Returns normally when access is allowed and throws ShopAccessException otherwise. A script
     * error also denies access, with the title "Error" and the Groovy message.
     */
    private void ensurePlayerCanAccessShop(ECPlayer player, Shop shop) throws ShopAccessException {
        // A blank script means no restriction, so the script executor is skipped entirely.
        if(shop.getAccessScript().isBlank()) {
            return;
        }
        try {
            RuleScriptResponse result = GroovyRuleScriptExecutor.start(shop.getAccessScript())
                    .withPlayer(new APIPlayerDtoImpl(player.getCorePlayer()))
                    .withGlobal(new APIGlobalDtoImpl())
                    .withConfig(new APIConfigDtoImpl())
                    .execute()
                    .result();
            // Only Boolean.TRUE grants access, so a null success value counts as a denial.
            if(!Boolean.TRUE.equals(result.success())) {
                // The denial text comes from the script's prompt request. The exception takes the
                // message first and the title second.
                throw new ShopAccessException(result.promptRequest().getMessage(), result.promptRequest().getTitle());
            }
        } catch (GroovyException ex) {
            log.error(String.format("Error executing access script for shop %s", shop.getName()), ex);
            throw new ShopAccessException(ex.getMessage(), "Error");
        }
    }

    /**
     * Only the shop's item list from ShopSession and the ShopInfo go into the packet; nothing is
     * checked here.
     */
    private void showShopsMenuToPlayer(ECPlayer player, ShopInfo shop) {
        List<ShopItemInfo> items = shopSession.retrieveShopItemsForShop(shop.id());
        ClientBoundShopMenuOpenPacket packet = new ClientBoundShopMenuOpenPacket(shop, items);
        player.sendPacket(packet);
    }

    /**
     * If the quantity prompt yields no number, a plain fail with no text is returned.
     */
    @Override
    public Response purchaseItem(OnlinePlayer player, int itemId) {
        ShopItem item = shopItemRepository.findByKey(itemId);
        ECItem ecItem = ecItemRepository.findByKey(item.getItemId());
        Optional<Number> quantity = NumberInputPrompt.showNumberInputPrompt(player, I18n.getLabel("shop.purchase.enter-quantity"), ecItem.getName());
        if(quantity.isPresent()) {
            // intValue truncates the entered Number, so an entry of 2.7 buys 2.
            ShopPurchaseResponse response = player.getShops().purchase(itemId, quantity.get().intValue());
            if(response.success()) {
                // The success label is filled with the purchased item's name and the payment value
                // from the purchase response.
                return ResponseFactory.success(I18n.getLabel("shop.purchase.success", response.purchasedItem().getName(), response.paymentValue()));
            }
            return ResponseFactory.fail(I18n.getLabel("shop.purchase.fail.title"), response.failMessage());
        }
        return ResponseFactory.fail();
    }

    private static final Log log = Log.getLogger(ShopServiceImpl.class.getName());
}
