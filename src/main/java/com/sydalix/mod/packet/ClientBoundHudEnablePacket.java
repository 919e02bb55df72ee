/*
 * Tells the client to enable its HUD. The packet carries no payload, so encode writes nothing and
 * decode simply creates a new instance. handle passes HudListener::enableHud to
 * PacketUtil.handleClientPacket.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.hud.HudListener;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHudEnablePacket {

    public void encode(FriendlyByteBuf buffer) {
        // No payload
    }

    public static ClientBoundHudEnablePacket decode(FriendlyByteBuf buffer) {
        return new ClientBoundHudEnablePacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, HudListener::enableHud);
    }
}
