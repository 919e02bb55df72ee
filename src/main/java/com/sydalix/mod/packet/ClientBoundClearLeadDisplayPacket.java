/*
 * Tells the client to clear the lead display in HorseRidingHudElement. The packet has no payload,
 * so encode writes nothing and decode builds a fresh instance without reading.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.hud.HorseRidingHudElement;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundClearLeadDisplayPacket {
    public ClientBoundClearLeadDisplayPacket() {
        //Empty default constructor
    }

    public void encode(FriendlyByteBuf buffer) {
        //Nothing
    }

    public static ClientBoundClearLeadDisplayPacket decode(FriendlyByteBuf buffer) {
        return new ClientBoundClearLeadDisplayPacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context){
        // HorseRidingHudElement::clearLead is handed over as the task rather than called here.
        return PacketUtil.handleClientPacket(context, HorseRidingHudElement::clearLead);
    }
}
