/*
 * Carries an offer to sell a plot to another player at a price. The plot id and buyer id go out as
 * ints, then the price as a double, 16 bytes in all. decode reads them in the same order. handle
 * calls PlotService.sellPlot with the sending player and all three values, then shows the
 * Response.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.plot.PlotService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlotSellPacket {
    private final int plotId;
    private final int toPlayerId;
    private final double price;

    public ServerBoundPlotSellPacket(int plotId, int toPlayerId, double price) {
        this.plotId = plotId;
        this.toPlayerId = toPlayerId;
        this.price = price;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(plotId);
        buffer.writeInt(toPlayerId);
        // The price follows the two ints, so decode reads it as the last 8 bytes. For example,
        // plot 5, player 9 and price 250.0 go out as int, int, double in that order.
        buffer.writeDouble(price);
    }

    public static ServerBoundPlotSellPacket decode(FriendlyByteBuf buffer) {
        int plotId = buffer.readInt();
        int toPlayerId = buffer.readInt();
        double price = buffer.readDouble();

        return new ServerBoundPlotSellPacket(plotId, toPlayerId, price);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (p) -> {
            PlotService service = Services.getService(PlotService.class);
            Response r = service.sellPlot(p, plotId, toPlayerId, price);
            p.showResponse(r);
        });
    }
}
