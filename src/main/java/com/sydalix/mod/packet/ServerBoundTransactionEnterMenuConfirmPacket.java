package com.sydalix.mod.packet;

import com.sydalix.mod.prompt.PromptResponsesHandler;
import com.sydalix.mod.prompt.TransactionDetails;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * This class represents a packet sent to the server to confirm a transaction entry menu.
 */
public class ServerBoundTransactionEnterMenuConfirmPacket {

    private final UUID uuid;
    private final TransactionDetails transactionDetails;

    public ServerBoundTransactionEnterMenuConfirmPacket(UUID uuid, TransactionDetails transactionDetails) {
        this.uuid = uuid;
        this.transactionDetails = transactionDetails;
    }

    /**
     * Encodes the packet data to a FriendlyByteBuf.
     *
     * @param buffer the buffer to encode the packet data to
     */
    public void encode(FriendlyByteBuf buffer) {
        // Fields are written as UUID, amount, then reason, and decode reads them in exactly this
        // order, so any change must be made in both places.
        buffer.m_130077_(uuid);

        buffer.writeDouble(transactionDetails.amount());
        buffer.m_130070_(transactionDetails.reason());
    }

    /**
     * Decodes the packet data from a FriendlyByteBuf.
     *
     * @param buffer the buffer to decode the packet data from
     * @return a new ServerBoundTransactionEnterMenuConfirmPacket instance with the decoded data
     */
    public static ServerBoundTransactionEnterMenuConfirmPacket decode(FriendlyByteBuf buffer) {
        UUID uuid = buffer.m_130259_();
        double amount = buffer.readDouble();
        String reason = buffer.m_130277_();
        TransactionDetails details = new TransactionDetails(amount, reason);
        return new ServerBoundTransactionEnterMenuConfirmPacket(uuid, details);
    }

    /**
     * Handles the packet on the server side. Asynchronously provides the response to the PromptResponsesHandler.
     *
     * @param context the NetworkEvent.Context associated with the packet
     * @return the result of PacketUtil.handleServerPacketAsync
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // The details go to PromptResponsesHandler keyed by the UUID carried in the packet; the
        // work itself is deferred to PacketUtil.handleServerPacketAsync.
        return PacketUtil.handleServerPacketAsync(context, p -> {
            PromptResponsesHandler.getInstance().provideResponse(p, uuid, transactionDetails);
        });
    }
}
