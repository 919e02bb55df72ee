/*
 * Returns a chosen business id for a pending prompt. encode writes the request id and then the
 * business id, and decode reads them in the same order. handle passes both, with the callback's p,
 * to provideResponse on the PromptResponsesHandler singleton.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.prompt.PromptResponsesHandler;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundBusinessSearchSelectPacket {

    private final UUID requestId;
    private final int businessId;

    public ServerBoundBusinessSearchSelectPacket(UUID requestId, int businessId) {
        this.requestId = requestId;
        this.businessId = businessId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(requestId);
        buffer.writeInt(businessId);
    }

    public static ServerBoundBusinessSearchSelectPacket decode(FriendlyByteBuf buffer) {
        UUID requestId = buffer.m_130259_();
        int businessId = buffer.readInt();
        return new ServerBoundBusinessSearchSelectPacket(requestId, businessId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // No BusinessService lookup happens here: the id goes straight to
        // PromptResponsesHandler.getInstance(), matched by requestId.
        return PacketUtil.handleServerPacketAsync(context, p -> PromptResponsesHandler.getInstance()
                .provideResponse(p, requestId, businessId));
    }

}
