/*
 * Asks the server to show the sending player the quest menu for one group, filtered by quest type.
 * The handler passes both values to the quest service and does not call showResponse.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.common.QuestType;
import com.sydalix.mod.quest.QuestService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundQuestGroupMenuRequestPacket {

    private final int groupId;
    private final QuestType questType;

    public ServerBoundQuestGroupMenuRequestPacket(int groupId, QuestType questType) {
        this.groupId = groupId;
        this.questType = questType;
    }

    /**
     * The group id goes first as an int, then the quest type via m_130068_. Decode reads them back
     * in that order, using m_130066_ with QuestType.class.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.groupId);
        buffer.m_130068_(this.questType);
    }

    public static ServerBoundQuestGroupMenuRequestPacket decode(FriendlyByteBuf buffer) {
        int groupId = buffer.readInt();
        QuestType questType = buffer.m_130066_(QuestType.class);
        return new ServerBoundQuestGroupMenuRequestPacket(groupId, questType);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            QuestService questCommandService = Services.getService(QuestService.class);
            questCommandService.showMenuForGroup(player, this.groupId, this.questType);
        });
    }
}
