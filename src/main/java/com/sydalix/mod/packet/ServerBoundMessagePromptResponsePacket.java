/*
 * Returns a player's boolean answer to a prompt: the prompt's UUID and the flag go to the server,
 * where the shared PromptResponsesHandler instance receives them along with the sending player.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.prompt.PromptResponsesHandler;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundMessagePromptResponsePacket {

    private final UUID uuid;
    private final Boolean ok;

    /**
     * ok is a boxed Boolean, but encode writes it with writeBoolean, which unboxes it, so it must
     * not be null when sent; decode always builds a non-null value.
     */
    public ServerBoundMessagePromptResponsePacket(UUID uuid, Boolean ok) {
        this.uuid = uuid;
        this.ok = ok;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(uuid);
        buffer.writeBoolean(ok);
    }

    public static ServerBoundMessagePromptResponsePacket decode(FriendlyByteBuf buffer) {
        UUID uuid = buffer.m_130259_();
        boolean ok = buffer.readBoolean();
        return new ServerBoundMessagePromptResponsePacket(uuid, ok);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, player -> {
            PromptResponsesHandler.getInstance().provideResponse(player, this.uuid, this.ok);
        });
    }
}
