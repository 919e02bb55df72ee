/*
 * Opens the transaction entry menu on the client, carrying a UUID and a message that handle passes
 * to TransactionEnterMenu.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.bank.TransactionEnterMenu;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundTransactionEnterMenuOpenPacket {

    private final UUID uuid;
    private final String message;

    public ClientBoundTransactionEnterMenuOpenPacket(final UUID uuid, final String message) {
        this.uuid = uuid;
        this.message = message;
    }

    public void encode(final FriendlyByteBuf buffer) {
        // The UUID is written before the message, and decode reads them in that order. The message
        // has no presence flag here, unlike the optional strings in the prompt packets, so it is
        // always written.
        buffer.m_130077_(uuid);
        buffer.m_130070_(message);
    }

    public static ClientBoundTransactionEnterMenuOpenPacket decode(final FriendlyByteBuf buffer) {
        final var uuid = buffer.m_130259_();
        final var message = buffer.m_130277_();
        return new ClientBoundTransactionEnterMenuOpenPacket(uuid, message);
    }

    public boolean handle(final Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> TransactionEnterMenu.showScreen(uuid, message));
    }
}
