/*
 * Requests one page of tack items for a horse, to be shown to the sending player. The horse id and
 * then the page number are written as ints and read back in that order. The handler passes both to
 * the tack service's showTackItemsMenuToPlayer, and unlike the purchase packets, no Response is
 * shown here.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.tack.TackService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundTackInventoryPageOpenPacket {
    private final int horseId;
    /**
     * Forwarded unchanged, so the client must send page numbers in whatever numbering the service
     * uses.
     */
    private final int pageNumber;

    public ServerBoundTackInventoryPageOpenPacket(int horseId, int pageNumber) {
        this.horseId = horseId;
        this.pageNumber = pageNumber;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.horseId);
        buffer.writeInt(this.pageNumber);
    }

    public static ServerBoundTackInventoryPageOpenPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        int pageNumber = buffer.readInt();
        return new ServerBoundTackInventoryPageOpenPacket(horseId, pageNumber);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            var service = Services.getService(TackService.class);
            service.showTackItemsMenuToPlayer(player, horseId, pageNumber);
        });
    }
}
