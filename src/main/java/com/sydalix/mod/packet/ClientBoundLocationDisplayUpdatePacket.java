/*
 * Updates the client's location HUD text with an optional string. It is sent as a presence
 * boolean, then the string only when the string is non-null.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.hud.LocationHudElement;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundLocationDisplayUpdatePacket {
    private final String displayString;

    public ClientBoundLocationDisplayUpdatePacket(String displayString) {
        this.displayString = displayString;
    }

    public void encode(FriendlyByteBuf buffer) {
        // A null displayString sends only false, and decode passes null on to
        // LocationHudElement.setLocationString. Null therefore reaches the HUD as null, not as an
        // empty string.
        if (displayString != null) {
            buffer.writeBoolean(true);
            buffer.m_130070_(displayString);
        } else {
            buffer.writeBoolean(false);
        }
    }

    public static ClientBoundLocationDisplayUpdatePacket decode(FriendlyByteBuf buffer) {
        String displayString = null;
        if (buffer.readBoolean()) {
            displayString = buffer.m_130277_();
        }

        return new ClientBoundLocationDisplayUpdatePacket(displayString);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> LocationHudElement.setLocationString(displayString));
    }
}
