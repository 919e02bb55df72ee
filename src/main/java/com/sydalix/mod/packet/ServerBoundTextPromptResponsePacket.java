/*
 * Returns a player's typed answer to a text prompt, keyed by the prompt's UUID, to the shared
 * prompt response handler. Because the answer can be null, a boolean flag is written after the
 * UUID, and the string follows only when the flag is true. decode reads the flag first and yields
 * null when it is false.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.prompt.PromptResponsesHandler;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundTextPromptResponsePacket {
    private final UUID uuid;
    /**
     * May be null, and the presence flag in encode keeps that case apart from any string value.
     */
    private final String response;

    public ServerBoundTextPromptResponsePacket(UUID uuid, String response) {
        this.uuid = uuid;
        this.response = response;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.uuid);
        if (response != null) {
            buffer.writeBoolean(true);
            buffer.m_130070_(this.response);
        } else {
            buffer.writeBoolean(false);
        }
    }

    public static ServerBoundTextPromptResponsePacket decode(FriendlyByteBuf buffer) {
        UUID uuid = buffer.m_130259_();
        String response = buffer.readBoolean() ? buffer.m_130277_() : null;
        return new ServerBoundTextPromptResponsePacket(uuid, response);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // Same provideResponse entry point as the single-select packet, here given a String
        // instead of an Integer.
        return PacketUtil.handleServerPacketAsync(context, (player) -> PromptResponsesHandler.getInstance().provideResponse(player, this.uuid, this.response));
    }
}
