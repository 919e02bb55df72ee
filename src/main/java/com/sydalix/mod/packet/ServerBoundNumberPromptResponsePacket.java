/*
 * Carries a client's answer to a numeric prompt, keyed by a UUID, to the server. The wire layout
 * is the UUID, then a presence boolean, then the double only when that flag is true, so a null
 * response survives the trip as null. decode must read in exactly this order. handle passes p, the
 * UUID and the response to PromptResponsesHandler.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.prompt.PromptResponsesHandler;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundNumberPromptResponsePacket {
    private final UUID uuid;
    /**
     * Null means no number was given; encode sends it as a lone false flag with no double after
     * it.
     */
    private final Double response;


    public ServerBoundNumberPromptResponsePacket(UUID uuid, Double response) {
        this.uuid = uuid;
        this.response = response;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.uuid);
        if (this.response != null) {
            buffer.writeBoolean(true);
            buffer.writeDouble(this.response);
        } else {
            buffer.writeBoolean(false);
        }
    }

    public static ServerBoundNumberPromptResponsePacket decode(FriendlyByteBuf buffer) {
        UUID uuid = buffer.m_130259_();
        Double response;
        if (buffer.readBoolean()) {
            response = buffer.readDouble();
        } else {
            response = null;
        }
        return new ServerBoundNumberPromptResponsePacket(uuid, response);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            PromptResponsesHandler.getInstance().provideResponse(p, uuid, response);
        });
    }
}
