/*
 * Subscribes to the Forge event bus on dedicated servers only. When ShopSession has shop info for
 * the id of the interacted NPC, it adds a localized shop action to the interaction. Choosing that
 * action opens the shop menu through ShopService and shows the resulting Response to the player.
 */
package com.sydalix.mod.shop;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.shop.ShopInfo;
import com.sydalix.core.shop.ShopSession;
import com.sydalix.mod.npc.NPCInteractEvent;

import java.util.Optional;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class ShopListener {

    /**
     * The fields are static because the event handler is static, so the services have to be
     * injected at class level.
     */
    @Service
    private static ShopService shopService;

    @Service
    private static ShopSession shopSession;

    @SubscribeEvent
    public static void onNpcInteract(NPCInteractEvent event) {
        Optional<ShopInfo> shop = shopSession.retrieveInfoForNpcShop(event.getNpc().getId());
        shop.ifPresent(shopInfo -> event.addAction(I18n.getLabel("npc.action.shop"), () -> {
            Response response = shopService.showShopMenuForNpc(event.getOnlinePlayer(), shopInfo);
            event.getOnlinePlayer().showResponse(response);
        }));
    }

    /**
     * Only static members exist, so instances are never needed.
     */
    private ShopListener() {}
}
