/*
 * Requests one page of the player access list for a horse. Two ints, horseId then pageNumber, go
 * over the wire. The handler passes them with p to HorseAccessService.showHorseAccessMenu and
 * shows the Response it returns.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.access.HorseAccessService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet sent when the player access list needs to be shown for a horse.
 */
public class ServerBoundHorsePlayerAccessListShowPacket {

    private final int horseId;
    /**
     * Sent unchanged from the client; this class makes no range check, so any int reaches the
     * service.
     */
    private final int pageNumber;

    public ServerBoundHorsePlayerAccessListShowPacket(int horseId, int pageNumber) {
        this.horseId = horseId;
        this.pageNumber = pageNumber;
    }

    /**
     * Eight bytes in total. For example, horseId 12 with pageNumber 0 is written as the int 12
     * then the int 0, and decode reads them back in that order.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(horseId);
        buffer.writeInt(pageNumber);
    }

    public static ServerBoundHorsePlayerAccessListShowPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        int pageNumber = buffer.readInt();
        return new ServerBoundHorsePlayerAccessListShowPacket(horseId, pageNumber);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            HorseAccessService service = Services.getService(HorseAccessService.class);
            Response response = service.showHorseAccessMenu(p, horseId, pageNumber);
            p.showResponse(response);
        });
    }

}
