/*
 * Updates the selected-horse name shown on the client HUD, where a null name is a valid value.
 * Encode writes a presence flag before the name, decode restores null when the flag is false, and
 * handle passes the result to SelectedHorseHudElement.setSelectedHorseName.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.hud.SelectedHorseHudElement;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundSelectedHorseDisplayUpdatePacket {

    private final String name;

    public ClientBoundSelectedHorseDisplayUpdatePacket(String name) {
        this.name = name;
    }

    public void encode(FriendlyByteBuf buffer) {
        // The flag lets a null name make the trip: null encodes as a lone false and decodes back
        // to null, while a name encodes as true followed by the string.
        if (this.name != null) {
            buffer.writeBoolean(true);
            buffer.m_130070_(this.name);
        } else {
            buffer.writeBoolean(false);
        }
    }

    public static ClientBoundSelectedHorseDisplayUpdatePacket decode(FriendlyByteBuf buffer) {
        String name = buffer.readBoolean() ? buffer.m_130277_() : null;
        return new ClientBoundSelectedHorseDisplayUpdatePacket(name);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> SelectedHorseHudElement.setSelectedHorseName(this.name));
    }

}
