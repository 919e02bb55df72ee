/*
 * Requests one page of a horse's weight log. The client sends the horse id, page number and sort
 * direction, and the server passes them to HorseWeightLogService and shows the returned Response
 * to the player. The fields go out as int, int, then the enum through m_130068_, and decode reads
 * them in that order with m_130066_ given SortDirection.class, so reordering either side alone
 * shifts every later field.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.weight.HorseWeightLogService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundHorseWeightLogOpenPacket {
    private final int horseId;
    private final int pageNumber;
    private final SortDirection sortDirection;

    public ServerBoundHorseWeightLogOpenPacket(int horseId, int pageNumber, SortDirection sortDirection) {
        this.horseId = horseId;
        this.pageNumber = pageNumber;
        this.sortDirection = sortDirection;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(horseId);
        buffer.writeInt(pageNumber);
        buffer.m_130068_(sortDirection);
    }

    public static ServerBoundHorseWeightLogOpenPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        int pageNumber = buffer.readInt();
        SortDirection sortDirection = buffer.m_130066_(SortDirection.class);
        return new ServerBoundHorseWeightLogOpenPacket(horseId, pageNumber, sortDirection);
    }

    public boolean handlePacket(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, player -> {
            HorseWeightLogService service = Services.getService(HorseWeightLogService.class);
            // The page result is not sent back by this packet; it reaches the player only through
            // showResponse on the next line.
            Response r = service.showHorseWeightLogPage(player, horseId, pageNumber, sortDirection);
            player.showResponse(r);
        });
    }
}
