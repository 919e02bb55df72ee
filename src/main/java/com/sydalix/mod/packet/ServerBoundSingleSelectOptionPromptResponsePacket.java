/*
 * Returns a player's answer to a single-choice prompt, identified by a UUID, to the shared prompt
 * response handler. The selection may be null, so the encoding puts a presence flag ahead of the
 * int. For example, an id of 3 goes out as the UUID, true, then 3, while null goes out as the UUID
 * and false with no int after it.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.prompt.PromptResponsesHandler;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundSingleSelectOptionPromptResponsePacket {
    private final UUID uuid;
    /**
     * Boxed Integer so that a missing selection can be carried as null.
     */
    private final Integer selectionId;

    public ServerBoundSingleSelectOptionPromptResponsePacket(UUID uuid, Integer selectionId) {
        this.uuid = uuid;
        this.selectionId = selectionId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.uuid);
        if (selectionId != null) {
            buffer.writeBoolean(true);
            buffer.writeInt(selectionId);
        } else {
            buffer.writeBoolean(false);
        }
    }

    public static ServerBoundSingleSelectOptionPromptResponsePacket decode(FriendlyByteBuf buffer) {
        UUID uuid = buffer.m_130259_();
        // The flag decides whether an int follows; reading an int without checking it would
        // consume bytes that were never written.
        Integer selectionId = buffer.readBoolean() ? buffer.readInt() : null;
        return new ServerBoundSingleSelectOptionPromptResponsePacket(uuid, selectionId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> PromptResponsesHandler.getInstance().provideResponse(player, this.uuid, this.selectionId));
    }
}
