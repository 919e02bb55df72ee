/*
 * Returns the ids a player picked in a multi-select prompt, tagged with the prompt's UUID, to
 * PromptResponsesHandler on the server. The wire format is the UUID, a presence flag, and when the
 * flag is true an int count followed by that many ints. decode rebuilds the list in the same
 * order, duplicates included.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.prompt.PromptResponsesHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundMultiSelectOptionPromptResponsePacket {

    private final UUID uuid;
    private final List<Integer> selectionIds;

    public ServerBoundMultiSelectOptionPromptResponsePacket(UUID uuid, List<Integer> selectionIds) {
        this.uuid = uuid;
        this.selectionIds = selectionIds;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(uuid);
        // A leading flag keeps a null list apart from an empty one
        if (this.selectionIds == null) {
            buffer.writeBoolean(false);
        } else {
            buffer.writeBoolean(true);
            buffer.writeInt(this.selectionIds.size());
            // Each element is unboxed to an int, so a null element inside the list would throw
            // here.
            for (int selectionId: this.selectionIds) {
                buffer.writeInt(selectionId);
            }
        }
    }

    public static ServerBoundMultiSelectOptionPromptResponsePacket decode(FriendlyByteBuf buffer) {
        UUID uuid = buffer.m_130259_();
        boolean hasList = buffer.readBoolean();
        if (hasList) {
            int size = buffer.readInt();
            // Each id takes Integer.BYTES (four) bytes, so a count above the remaining bytes
            // divided by four cannot be filled: with 12 readable bytes, 3 passes and 4 throws.
            // Negative counts are rejected as well, and both checks run before the ArrayList is
            // sized.
            if (size < 0 || size > buffer.readableBytes() / Integer.BYTES) {
                throw new IllegalArgumentException("Invalid selection count: " + size);
            }
            List<Integer> selectionIds = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                selectionIds.add(buffer.readInt());
            }
            return new ServerBoundMultiSelectOptionPromptResponsePacket(uuid, selectionIds);
        }
        // A false flag gives back null, not an empty list, so the handler sees the same
        // null-or-empty distinction the client had.
        return new ServerBoundMultiSelectOptionPromptResponsePacket(uuid, null);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, player -> {
            PromptResponsesHandler.getInstance().provideResponse(player, this.uuid, this.selectionIds);
        });
    }

}
