/*
 * Asks the server to start a quest for the sending player from a given start element, identified
 * by a UUID. The handler passes both values to the quest service and does not call showResponse.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.quest.QuestService;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundQuestStartPacket {
    private final int questId;
    private final UUID startElementId;

    public ServerBoundQuestStartPacket(int questId, UUID startElementId) {
        this.questId = questId;
        this.startElementId = startElementId;
    }

    /**
     * The layout is the int quest id followed by the UUID written with m_130077_. Decode reads the
     * UUID back with m_130259_ in the same position.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.questId);
        buffer.m_130077_(this.startElementId);
    }

    public static ServerBoundQuestStartPacket decode(FriendlyByteBuf buffer) {
        int questId = buffer.readInt();
        UUID startElementId = buffer.m_130259_();
        return new ServerBoundQuestStartPacket(questId, startElementId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            QuestService questService = Services.getService(QuestService.class);
            questService.startQuest(player, this.questId, this.startElementId);
        });
    }
}
