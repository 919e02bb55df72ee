/*
 * Tells the client to hide the horse-riding stamina display. The packet carries no data, so encode
 * writes nothing and decode just builds a new empty instance.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.hud.HorseRidingHudElement;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundStaminaDisplayHidePacket {

    public void encode(final FriendlyByteBuf buffer) {}

    public static ClientBoundStaminaDisplayHidePacket decode(final FriendlyByteBuf buffer) {
        return new ClientBoundStaminaDisplayHidePacket();
    }

    public boolean handle(final Supplier<NetworkEvent.Context> context) {
        // The method reference is handed to PacketUtil.handleClientPacket, and handle returns that
        // call's result.
        return PacketUtil.handleClientPacket(context, HorseRidingHudElement::hideStamina);
    }
}
