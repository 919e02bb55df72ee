/*
 * Updates the client's stamina display with an optional percentage and a low-stamina flag, which
 * handle passes on to HorseRidingHudElement.setStaminaPercentage.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.hud.HorseRidingHudElement;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundStaminaDisplayUpdatePacket {

    /**
     * Boxed so that it can be null. A null percentage is written as a lone false flag and decoded
     * back to null.
     */
    private final Integer percentage;
    private final boolean isLow;

    public ClientBoundStaminaDisplayUpdatePacket(final Integer percentage, final boolean isLow) {
        this.percentage = percentage;
        this.isLow = isLow;
    }

    public void encode(final FriendlyByteBuf buffer) {

        if (percentage != null) {
            buffer.writeBoolean(true);
            buffer.writeInt(percentage);
        } else {
            buffer.writeBoolean(false);
        }
        buffer.writeBoolean(isLow);
    }

    public static ClientBoundStaminaDisplayUpdatePacket decode(final FriendlyByteBuf buffer) {
        // The conditional has type Integer, so when the value is absent it stays null instead of
        // being unboxed. isLow is read last, after the optional int, matching encode.
        final var percentage = buffer.readBoolean() ? buffer.readInt() : null;
        final var isLow = buffer.readBoolean();
        return new ClientBoundStaminaDisplayUpdatePacket(percentage, isLow);
    }

    public boolean handle(final Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> HorseRidingHudElement.setStaminaPercentage(percentage, isLow));
    }
}
