/*
 * Measures server ticks per second on a dedicated server from the wall-clock gap between the ends
 * of consecutive ticks. It keeps the value for getCurrentTps and pushes each new value to a
 * Redis-synced field.
 */
package com.sydalix.mod.healthmetric;

import com.sydalix.redis.RedisSyncField;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class TPS {

    private static double currentTps = 20F;

    private static final RedisSyncField<Double> syncedTpsField = RedisSyncField.createField("tps_value");

    private TPS() {
    }

    private static long lastTick = 0;

    @SubscribeEvent
    public static void onPing(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.START) {
            return;
        }

        long millisSinceLast = System.currentTimeMillis() - lastTick;
        // A zero gap would make 1000f / 0 infinite, so that tick is skipped.
        if (millisSinceLast == 0) {
            return;
        }

        // For example, a 50 ms gap gives 1000 / 50 = 20 TPS. Because lastTick starts at 0, the
        // first measurement is near zero.
        currentTps = (1000f / millisSinceLast);
        syncedTpsField.setValue(currentTps);
        lastTick = System.currentTimeMillis();
    }

    public static double getCurrentTps() {
        return currentTps;
    }

}
