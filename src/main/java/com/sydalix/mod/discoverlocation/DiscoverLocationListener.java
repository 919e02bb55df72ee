/*
 * Forwards each player move event on the dedicated server to the discover-location service,
 * passing the coordinates the player is moving to, not the ones being left. The handler and
 * injected service are static, and the private constructor keeps the class from being
 * instantiated.
 */
package com.sydalix.mod.discoverlocation;

import com.sydalix.cdi.Service;
import com.sydalix.mod.movement.PlayerMoveEvent;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class DiscoverLocationListener {

    @Service
    private static DiscoverLocationService discoverLocationService;

    @SubscribeEvent
    public static void onMove(PlayerMoveEvent event) {
        OnlinePlayer player = event.getPlayer();
        double x = event.getNextLocation().x();
        double y = event.getNextLocation().y();
        double z = event.getNextLocation().z();
        discoverLocationService.processLocationMove(player, x, y, z);
    }

    private DiscoverLocationListener() {
    }

}
