/*
 * Asks the server to show the access list menu for a plot at a given page. Two ints travel in a
 * fixed order, plot id then page number, and decode reads them in that same order. Swapping the
 * order on either side would quietly exchange the two values. handle resolves PlotService and
 * calls showPlotAccessMenu with p, the plot id and the page.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.plot.PlotService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlotAccessListMenuOpenPacket {
    private final int plotId;
    private final int pageNumber;

    public ServerBoundPlotAccessListMenuOpenPacket(int plotId, int pageNumber) {
        this.plotId = plotId;
        this.pageNumber = pageNumber;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(plotId);
        buffer.writeInt(pageNumber);
    }

    public static ServerBoundPlotAccessListMenuOpenPacket decode(FriendlyByteBuf buffer) {
        int plotId = buffer.readInt();
        int pageNumber = buffer.readInt();
        return new ServerBoundPlotAccessListMenuOpenPacket(plotId, pageNumber);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            PlotService service = Services.getService(PlotService.class);
            service.showPlotAccessMenu(p, plotId, pageNumber);
        });
    }
}
