/*
 * Requests one page of a horse's prescriptions in a chosen sort direction. The server handler
 * passes the horse id, page number and direction to the prescription service and shows the sending
 * player the response.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.prescription.PrescriptionService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPrescriptionListPageRequestPacket {
    private final int horseId;
    private final int pageNumber;
    private final SortDirection sortDirection;

    public ServerBoundPrescriptionListPageRequestPacket(int horseId, int pageNumber, SortDirection sortDirection) {
        this.horseId = horseId;
        this.pageNumber = pageNumber;
        this.sortDirection = sortDirection;
    }

    /**
     * The layout is horse id, page number, then the sort direction written with m_130068_. Decode
     * mirrors this with m_130066_ given SortDirection.class, so the direction must stay last and
     * both sides must keep using that pair of calls.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.horseId);
        buffer.writeInt(this.pageNumber);
        buffer.m_130068_(this.sortDirection);
    }

    public static ServerBoundPrescriptionListPageRequestPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        int pageNumber = buffer.readInt();
        SortDirection sortDirection = buffer.m_130066_(SortDirection.class);
        return new ServerBoundPrescriptionListPageRequestPacket(horseId, pageNumber, sortDirection);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            PrescriptionService service = Services.getService(PrescriptionService.class);
            Response r = service.showPrescriptionsForHorse(player, this.horseId, this.pageNumber, this.sortDirection);
            player.showResponse(r);
        });
    }
}
