/*
 * Carries no data; it only signals the client to clear the details entered in the current horse
 * creation menu state.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.horse.create.HorseCreateMenuState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseCreateMenuClearPacket {
    public ClientBoundHorseCreateMenuClearPacket() {}

    /**
     * Nothing is written and decode reads nothing, so the arrival of the packet is its whole
     * meaning.
     */
    public void encode(FriendlyByteBuf buffer) {}

    public static ClientBoundHorseCreateMenuClearPacket decode(FriendlyByteBuf buffer) {
        return new ClientBoundHorseCreateMenuClearPacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            HorseCreateMenuState.getCurrent().setEnteredDetails(null);
        });
    }

}
