/*
 * Asks the server to show the sale history menu for a horse at a given page and sort direction.
 * The wire form is two ints followed by a SortDirection enum, which decode reads back in that
 * order. The handler forwards all three values with p to
 * HorseSaleHistoryService.showHorseSaleHistoryMenu and then shows its Response.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.sell.HorseSaleHistoryService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet sent when the horse sale history menu has to be represented to the player.
 */
public class ServerBoundHorseSaleHistoryOpenPacket {

    private final int horseId;
    private final int pageNumber;
    private final SortDirection sortDirection;

    public ServerBoundHorseSaleHistoryOpenPacket(int horseId, int pageNumber, SortDirection sortDirection) {
        this.horseId = horseId;
        this.pageNumber = pageNumber;
        this.sortDirection = sortDirection;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(horseId);
        buffer.writeInt(pageNumber);
        // The enum goes after both ints. Since decode reads horseId, pageNumber, then the
        // direction, a new field must be added at the same position in both methods.
        buffer.m_130068_(sortDirection);
    }

    public static ServerBoundHorseSaleHistoryOpenPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        int pageNumber = buffer.readInt();
        SortDirection sortDirection = buffer.m_130066_(SortDirection.class);
        return new ServerBoundHorseSaleHistoryOpenPacket(horseId, pageNumber, sortDirection);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            HorseSaleHistoryService service = Services.getService(HorseSaleHistoryService.class);
            // Argument order here matches the field order: horseId, pageNumber, sortDirection.
            Response r = service.showHorseSaleHistoryMenu(p, horseId, pageNumber, sortDirection);
            p.showResponse(r);
        });
    }

}
