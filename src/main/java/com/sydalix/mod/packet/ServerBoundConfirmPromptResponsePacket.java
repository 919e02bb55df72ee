/*
 * Returns a player's answer to a confirmation prompt. A UUID and a ConfirmResponse value go from
 * client to server, and handle passes both with p to
 * PromptResponsesHandler.getInstance().provideResponse. No Response is shown here, unlike the club
 * packets.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.mod.prompt.PromptResponsesHandler;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundConfirmPromptResponsePacket {
    private final UUID uuid;
    private final ConfirmResponse response;

    public ServerBoundConfirmPromptResponsePacket(UUID uuid, ConfirmResponse response) {
        this.uuid = uuid;
        this.response = response;
    }

    public void encode(FriendlyByteBuf buffer) {
        // The UUID is written before the response, and decode reads them in that same order.
        buffer.m_130077_(uuid);
        buffer.m_130068_(response);
    }

    public static ServerBoundConfirmPromptResponsePacket decode(FriendlyByteBuf buffer) {
        UUID uuid = buffer.m_130259_();
        // ConfirmResponse.class is passed so that m_130066_ can return the right type for the
        // value that m_130068_ wrote.
        ConfirmResponse response = buffer.m_130066_(ConfirmResponse.class);
        return new ServerBoundConfirmPromptResponsePacket(uuid, response);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // getInstance is called on each handled packet rather than held in a field.
        return PacketUtil.handleServerPacketAsync(
            context,
            p -> PromptResponsesHandler.getInstance().provideResponse(p, uuid, response)
        );
    }
}
