/*
 * Opens the client loading screen with an optional text. The text is sent as a presence boolean,
 * followed by the string only when the text is non-null.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.LoadingScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundLoadingScreenOpenPacket {
    private final String text;

    public ClientBoundLoadingScreenOpenPacket(String text) {
        this.text = text;
    }

    public void encode(FriendlyByteBuf buffer) {
        // A null text writes only false, so decode leaves text null and
        // LoadingScreen.showLoadingScreen receives null.
        if (text != null) {
            buffer.writeBoolean(true);
            buffer.m_130070_(text);
        } else {
            buffer.writeBoolean(false);
        }
    }

    public static ClientBoundLoadingScreenOpenPacket decode(FriendlyByteBuf buffer) {
        String text = null;
        if (buffer.readBoolean()) {
            text = buffer.m_130277_();
        }

        return new ClientBoundLoadingScreenOpenPacket(text);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> LoadingScreen.showLoadingScreen(text));
    }
}
