/*
 * Sends a TextItem message to the client, with encoding and decoding delegated to TextItemUtil.
 * handle turns the message into a component with ComponentUtil, then passes it to
 * ToastDisplay.setMessage.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.text.TextItem;
import com.sydalix.mod.client.gui.ToastDisplay;
import com.sydalix.mod.util.ComponentUtil;
import com.sydalix.mod.util.TextItemUtil;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundToastSetPacket {

    private final TextItem message;

    public ClientBoundToastSetPacket(final TextItem message) {
        this.message = message;
    }

    public void encode(final FriendlyByteBuf buffer) {
        TextItemUtil.encode(buffer, message);
    }

    public static ClientBoundToastSetPacket decode(final FriendlyByteBuf buffer) {
        final var message = TextItemUtil.decode(buffer);
        return new ClientBoundToastSetPacket(message);
    }

    public boolean handle(final Supplier<NetworkEvent.Context> context) {
        // The component is built inside the runnable given to PacketUtil.handleClientPacket. It is
        // therefore built only when that runnable runs, not when the packet is decoded.
        return PacketUtil.handleClientPacket(context, () -> {
            final var component = ComponentUtil.buildComponentFromTextItem(message);
            ToastDisplay.setMessage(component);
        });
    }
}
