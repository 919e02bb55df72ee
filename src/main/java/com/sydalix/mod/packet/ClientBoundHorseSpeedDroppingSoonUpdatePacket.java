/*
 * Carries a single flag telling the client's riding HUD whether the horse's speed is about to
 * drop. encode writes the one boolean, decode reads it back, and handle passes it to
 * HorseRidingHudElement.setDroppingSoon.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.hud.HorseRidingHudElement;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseSpeedDroppingSoonUpdatePacket {

    private final boolean droppingSoon;

    public ClientBoundHorseSpeedDroppingSoonUpdatePacket(boolean droppingSoon) {
        this.droppingSoon = droppingSoon;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(droppingSoon);
    }

    public static ClientBoundHorseSpeedDroppingSoonUpdatePacket decode(FriendlyByteBuf buffer) {
        boolean droppingSoon = buffer.readBoolean();

        return new ClientBoundHorseSpeedDroppingSoonUpdatePacket(droppingSoon);
    }

    /**
     * The HUD change runs inside PacketUtil.handleClientPacket, and handle returns its result.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            HorseRidingHudElement.setDroppingSoon(droppingSoon);
        });
    }

}
