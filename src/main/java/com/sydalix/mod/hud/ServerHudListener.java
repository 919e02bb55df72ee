/*
 * On the dedicated server, sends each joining player a packet that enables their HUD. It reacts to
 * the mod's own player join event rather than the platform's login event, and hands the packet to
 * the player wrapper to send.
 */
package com.sydalix.mod.hud;

import com.sydalix.mod.packet.ClientBoundHudEnablePacket;
import com.sydalix.mod.player.ECPlayerJoinEvent;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class ServerHudListener {

    private ServerHudListener() {
    }

    @SubscribeEvent
    public static void enableHudOnPlayerJoin(ECPlayerJoinEvent event) {
        ClientBoundHudEnablePacket packet = new ClientBoundHudEnablePacket();
        event.getPlayer().sendPacket(packet);
    }
}
