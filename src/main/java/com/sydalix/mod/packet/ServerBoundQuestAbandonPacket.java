/*
 * An empty signal packet that asks the server to abandon the sending player's tracked quest
 * through the quest service, then shows that player the returned response.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.quest.QuestService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundQuestAbandonPacket {
    public void encode(FriendlyByteBuf buffer) {
        // No fields to encode.
    }

    /**
     * Nothing is read because encode writes nothing, so every instance is equivalent.
     */
    public static ServerBoundQuestAbandonPacket decode(FriendlyByteBuf buffer) {
        return new ServerBoundQuestAbandonPacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            QuestService service = Services.getService(QuestService.class);
            Response r = service.abandonTrackedQuest(player);
            player.showResponse(r);
        });
    }
}
