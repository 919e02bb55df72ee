/*
 * Starts the sell flow for one plot. The plot id travels as one int, and handle calls
 * PlotService.startPlotSell with the sending player and that id, then shows the Response.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.plot.PlotService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlotStartSellPacket {
    private final int plotId;

    public ServerBoundPlotStartSellPacket(int plotId) {
        this.plotId = plotId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(plotId);
    }

    public static ServerBoundPlotStartSellPacket decode(FriendlyByteBuf buffer) {
        int plotId = buffer.readInt();

        return new ServerBoundPlotStartSellPacket(plotId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (p) -> {
            PlotService service = Services.getService(PlotService.class);
            // Unlike ServerBoundPlotSellPacket, this packet sends no buyer or price, only the plot
            // id.
            Response r = service.startPlotSell(p, plotId);
            p.showResponse(r);
        });
    }
}
