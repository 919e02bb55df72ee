/*
 * Starts granting access to the horse with the given id. Only the horse id is sent, as one int,
 * and no target player travels with it. handle calls
 * HorseAccessService.startPlayerHorseAccessGrant with the sender and that id, then shows the
 * Response it returns.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.access.HorseAccessService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundHorseAccessAddPlayerPacket {
    private final int horseId;

    public ServerBoundHorseAccessAddPlayerPacket(int horseId)
    {
        this.horseId = horseId;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        buffer.writeInt(this.horseId);
    }

    public static ServerBoundHorseAccessAddPlayerPacket decode(FriendlyByteBuf buffer)
    {
        int horseId = buffer.readInt();
        return new ServerBoundHorseAccessAddPlayerPacket(horseId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        return PacketUtil.handleServerPacketAsync(context, p ->
        {
            HorseAccessService service = Services.getService(HorseAccessService.class);
            Response r = service.startPlayerHorseAccessGrant(p, this.horseId);

            p.showResponse(r);
        });
    }
}
