/*
 * Sends one quest id so the server makes that quest the sending player's tracked quest. The quest
 * service's response is then shown to the player.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.quest.QuestService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundQuestSetTrackedPacket {

    private final int questId;

    public ServerBoundQuestSetTrackedPacket(int questId) {
        this.questId = questId;
    }

    /**
     * The quest id is the whole payload, four bytes as an int. Decode reads the same single int
     * back, so any added field must go into both methods in the same order.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.questId);
    }

    public static ServerBoundQuestSetTrackedPacket decode(FriendlyByteBuf buffer) {
        int questId = buffer.readInt();
        return new ServerBoundQuestSetTrackedPacket(questId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            QuestService service = Services.getService(QuestService.class);
            Response response = service.setTrackedQuest(player, this.questId);
            player.showResponse(response);
        });
    }
}
