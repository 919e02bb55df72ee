/*
 * Asks the server to make another player an owner of a plot. The plot id and player id go out as
 * two ints, and handle calls PlotService.promoteToOwner with the sending player and both ids, then
 * shows the Response.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.plot.PlotService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlotPromotePlayerOwnerPacket {
    private final int plotId;
    private final int playerId;

    public ServerBoundPlotPromotePlayerOwnerPacket(int plotId, int playerId) {
        this.plotId = plotId;
        this.playerId = playerId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(plotId);
        // The player id follows the plot id, and decode relies on this order. Both must be written
        // and read as ints in the same sequence, or the two ids trade places.
        buffer.writeInt(playerId);

    }

    public static ServerBoundPlotPromotePlayerOwnerPacket decode(FriendlyByteBuf buffer) {
        int plotId = buffer.readInt();
        int playerId = buffer.readInt();

        return new ServerBoundPlotPromotePlayerOwnerPacket(plotId, playerId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (p) -> {
            PlotService service = Services.getService(PlotService.class);
            Response r = service.promoteToOwner(p, plotId, playerId);
            p.showResponse(r);
        });
    }
}
