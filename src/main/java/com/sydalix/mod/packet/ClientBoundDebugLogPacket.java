/*
 * Sends one line of debug text from the server to the client, where handle appends it to
 * DebugHudElement. The packet carries that single string, written by encode and read back by
 * decode.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.hud.DebugHudElement;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundDebugLogPacket {

    private final String text;

    public ClientBoundDebugLogPacket(String text) {
        this.text = text;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(text);
    }

    public static ClientBoundDebugLogPacket decode(FriendlyByteBuf buffer) {
        String text = buffer.m_130277_();
        return new ClientBoundDebugLogPacket(text);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> DebugHudElement.addText(text));
    }
}
