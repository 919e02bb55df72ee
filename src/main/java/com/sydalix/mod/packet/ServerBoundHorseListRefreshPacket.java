/*
 * Asks the server to redraw the horse list menu for a given page, sort order, sort direction and
 * search text. The four values travel in the order int, sort-order enum, direction enum, string.
 * The handler forwards them to HorseListService.showHorseListToPlayer. No Response is returned or
 * shown here; the service call is the whole effect.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Services;
import com.sydalix.core.horse.list.HorseListSortOrder;
import com.sydalix.mod.horse.list.HorseListService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet sent when a refresh of the horse list menu is required.
 */
public class ServerBoundHorseListRefreshPacket {

    private final int pageNumber;
    private final HorseListSortOrder sortOrder;
    private final SortDirection sortDirection;
    /**
     * Free text from the client, passed on unaltered to the service.
     */
    private final String textSearch;

    public ServerBoundHorseListRefreshPacket(int pageNumber, HorseListSortOrder sortOrder, SortDirection sortDirection, String textSearch) {
        this.pageNumber = pageNumber;
        this.sortOrder = sortOrder;
        this.sortDirection = sortDirection;
        this.textSearch = textSearch;
    }

    /**
     * decode reads these four values in this exact order, so any change here must be mirrored
     * there.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(pageNumber);
        buffer.m_130068_(sortOrder);
        buffer.m_130068_(sortDirection);
        buffer.m_130070_(textSearch);
    }

    public static ServerBoundHorseListRefreshPacket decode(FriendlyByteBuf buffer) {
        int pageNumber = buffer.readInt();
        HorseListSortOrder sortOrder = buffer.m_130066_(HorseListSortOrder.class);
        SortDirection sortDirection = buffer.m_130066_(SortDirection.class);
        String textSearch = buffer.m_130277_();
        return new ServerBoundHorseListRefreshPacket(pageNumber, sortOrder, sortDirection, textSearch);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            HorseListService service = Services.getService(HorseListService.class);
            // The service takes the sort order and direction before the page number, unlike the
            // constructor and the wire order, which both start with pageNumber.
            service.showHorseListToPlayer(p, sortOrder, sortDirection, pageNumber, textSearch);
        });
    }

}
