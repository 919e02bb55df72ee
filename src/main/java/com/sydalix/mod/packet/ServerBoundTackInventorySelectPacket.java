/*
 * Sends the server the choice of a tack item to put on a horse. The horse id is written as an int
 * and the item's UUID follows, with decode reading the same two values in order. The core horse
 * tack service then applies the item, and its Response is shown to the sender.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.core.horse.tack.HorseTackService;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundTackInventorySelectPacket {
    private final int horseId;
    /**
     * Tack items are keyed by UUID while horses use an int id, so the two fields go through
     * different buffer calls.
     */
    private final UUID itemId;

    public ServerBoundTackInventorySelectPacket(int horseId, UUID itemId) {
        this.horseId = horseId;
        this.itemId = itemId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.horseId);
        buffer.m_130077_(this.itemId);
    }

    public static ServerBoundTackInventorySelectPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        UUID itemId = buffer.m_130259_();
        return new ServerBoundTackInventorySelectPacket(horseId, itemId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            var service = Services.getService(HorseTackService.class);
            // Uses HorseTackService from the core package rather than the mod-side TackService
            // used by the page-open packet.
            Response r = service.setTackOnHorse(player, horseId, itemId);
            player.showResponse(r);
        });
    }
}
