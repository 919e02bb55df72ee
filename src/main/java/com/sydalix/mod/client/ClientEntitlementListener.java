/*
 * On client login, asks the shared EntitlementCheck whether the player may use this build. If not,
 * it logs a warning and schedules a call on the Minecraft client for ten seconds later.
 */
package com.sydalix.mod.client;

import com.sydalix.logging.Log;
import com.sydalix.mod.entitlement.EntitlementCheck;

import java.util.Timer;
import java.util.TimerTask;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class ClientEntitlementListener {

    private final static EntitlementCheck entitlementCheck = EntitlementCheck.getInstance();

    @SubscribeEvent
    public static void checkEntitlement(ClientPlayerNetworkEvent.LoggedInEvent event) {
        final boolean entitled = entitlementCheck.isPlayerEntitled(event.getPlayer());
        if (!entitled) {
            log.warn("You are trying to use a builder of the SydaLix Mod which you are not allowed to use");
            // java.util.Timer runs the task on its own background thread after 10000 ms, so the
            // call happens off the client's main thread. Each failed login creates a new Timer.
            new Timer().schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        Minecraft.m_91087_().m_91395_();
                    }
                },
                10000L
            );
        }
    }

    private ClientEntitlementListener() {

    }

    private final static Log log = Log.getLogger(ClientEntitlementListener.class.getName());
}
