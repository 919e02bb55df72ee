/*
 * Writes entries to a horse's log when a player gives it a provision or dismounts after riding it.
 * For a provision, the provision type picks the log type.
 */
package com.sydalix.mod.horse;

import com.sydalix.base.eventbus.ECEventBusListener;
import com.sydalix.common.HorseLogType;
import com.sydalix.core.horse.provision.HorseProvisionGiveEvent;
import com.sydalix.mod.horse.ride.HorseDismountEvent;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class HorseLogListener {
    private HorseLogListener() {
        // unused
    }

    @ECEventBusListener
    public static void onProvisionGive(HorseProvisionGiveEvent event) {
        // With no giving player there is no one to record against, so nothing is logged.
        if (event.getGivingPlayer() == null) {
            return;
        }
        // This switch expression has no default, so it must list every provision type to compile.
        HorseLogType logType = switch (event.getProvisionType()) {
            case FOOD -> HorseLogType.FEED;
            case DRINK -> HorseLogType.DRINK;
        };

        event.getHorse().getLogs().log(event.getGivingPlayer(), logType, "Horse has been given provision {0}", event.getProvisionName());
    }

    @SubscribeEvent
    public static void onDismount(HorseDismountEvent event) {
        event.getHorse().getLogs().log(event.getPlayer(), HorseLogType.RIDE, "Horse was ridden");
    }
}
