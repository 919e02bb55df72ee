/*
 * Pushes the current weather to each player as they join a dedicated server, so their client shows
 * it without waiting for the next scheduled change.
 */
package com.sydalix.mod.weather;

import com.sydalix.cdi.Service;
import com.sydalix.mod.player.ECPlayerJoinEvent;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public final class WeatherListener {

    /**
     * Static because the subscriber method is static.
     */
    @Service private static WeatherUpdateSession weatherUpdateSession;

    @SubscribeEvent
    public static void sendWeatherOnConnect(final ECPlayerJoinEvent event) {
        weatherUpdateSession.sendWeatherUpdateToPlayer(event.getPlayer());
    }

    private WeatherListener() {}

}
