/*
 * Asks the server to show the menu for one plot. The plot id is written and read as one int, and
 * handle calls PlotService.showPlotMenu with the sending player and that id.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.plot.PlotService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlotMenuOpenPacket {
    private final int plotId;

    public ServerBoundPlotMenuOpenPacket(int plotId) {
        this.plotId = plotId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(plotId);
    }

    public static ServerBoundPlotMenuOpenPacket decode(FriendlyByteBuf buffer) {
        int plotId = buffer.readInt();

        return new ServerBoundPlotMenuOpenPacket(plotId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // This call returns no Response, so nothing is passed to showResponse.
        return PacketUtil.handleServerPacketAsync(context, (p) -> {
           PlotService service = Services.getService(PlotService.class);
           service.showPlotMenu(p, plotId);
        });
    }
}
