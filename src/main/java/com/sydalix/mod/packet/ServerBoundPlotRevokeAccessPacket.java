/*
 * Asks the server to remove a player's access to a plot. The plot id and player id are written and
 * read as two ints in that order. handle calls PlotService.revokeAccessFromPlot with the sending
 * player and both ids, then shows the Response.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.plot.PlotService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlotRevokeAccessPacket {
    private final int plotId;
    private final int playerId;

    public ServerBoundPlotRevokeAccessPacket(int plotId, int playerId) {
        this.plotId = plotId;
        this.playerId = playerId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(plotId);
        buffer.writeInt(playerId);
    }

    public static ServerBoundPlotRevokeAccessPacket decode(FriendlyByteBuf buffer) {
        int plotId = buffer.readInt();
        int playerId = buffer.readInt();

        return new ServerBoundPlotRevokeAccessPacket(plotId, playerId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (p) -> {
            PlotService service = Services.getService(PlotService.class);
            // Grant access sends only a plot id; this call also names the player whose access is
            // removed.
            Response r = service.revokeAccessFromPlot(p, plotId, playerId);
            p.showResponse(r);
        });
    }
}
