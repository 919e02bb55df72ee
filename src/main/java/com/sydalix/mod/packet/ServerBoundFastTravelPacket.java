/*
 * Asks the server to fast-travel the player to the point with the given id. The id is the packet's
 * only field and is written and read as one int. handle passes it to
 * FastTravelService.performFastTravel and shows the resulting Response to the player.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.fasttravel.FastTravelService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundFastTravelPacket {
    private final int pointId;

    public ServerBoundFastTravelPacket(int pointId)
    {
        this.pointId = pointId;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        buffer.writeInt(this.pointId);
    }

    public static ServerBoundFastTravelPacket decode(FriendlyByteBuf buffer)
    {
        int pointId = buffer.readInt();
        return new ServerBoundFastTravelPacket(pointId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        return PacketUtil.handleServerPacketAsync(context, p ->
        {
            FastTravelService service = Services.getService(FastTravelService.class);
            Response response = service.performFastTravel(p, this.pointId);

            p.showResponse(response);
        });
    }
}
