/*
 * Shows a player their next bulletin as soon as they join the dedicated server. The subscriber
 * method is static, so it uses a statically injected bulletin service.
 */
package com.sydalix.mod.bulletin;

import com.sydalix.cdi.Service;
import com.sydalix.mod.player.ECPlayerJoinEvent;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class BulletinListener {

    @Service
    private static BulletinService bulletinService;

    private BulletinListener() {
        //prevent instantiation
    }

    @SubscribeEvent
    public static void showBulletinOnJoin(ECPlayerJoinEvent event) {
        // The boolean result is ignored, so a player with nothing to see simply gets no packet.
        bulletinService.showNextBulletinToPlayer(event.getPlayer());
    }

}
