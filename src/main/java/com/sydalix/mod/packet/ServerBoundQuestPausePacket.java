/*
 * A field-less packet that makes the server pause the sending player's tracked quest through the
 * quest service and show that player the result.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.quest.QuestService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundQuestPausePacket {
    public void encode(FriendlyByteBuf buffer) {
        // No fields to encode.
    }

    /**
     * Decode consumes no bytes, matching the empty encode.
     */
    public static ServerBoundQuestPausePacket decode(FriendlyByteBuf buffer) {
        return new ServerBoundQuestPausePacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // The service is looked up each time a packet is handled rather than held in a field.
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            QuestService service = Services.getService(QuestService.class);
            Response r = service.pauseTrackedQuest(player);
            player.showResponse(r);
        });
    }
}
