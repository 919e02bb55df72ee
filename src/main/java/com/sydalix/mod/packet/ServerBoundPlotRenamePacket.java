/*
 * Starts a rename of one plot. Only the plot id travels, as one int, and handle calls
 * PlotService.renamePlot with the sending player and that id, then shows the Response.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.plot.PlotService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlotRenamePacket {
    private final int plotId;

    public ServerBoundPlotRenamePacket(int plotId) {
        this.plotId = plotId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(plotId);
    }

    public static ServerBoundPlotRenamePacket decode(FriendlyByteBuf buffer) {
        int plotId = buffer.readInt();

        return new ServerBoundPlotRenamePacket(plotId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (p) -> {
            PlotService service = Services.getService(PlotService.class);
            // The packet carries no new name, so the call gets only the player and the plot id.
            Response r = service.renamePlot(p, plotId);
            p.showResponse(r);
        });
    }
}
