/*
 * Asks the server to grant access to one plot, sent as a single int plot id. decode rebuilds the
 * packet from that int. handle calls PlotService.grantAccessToPlot with the sending player, then
 * shows the Response to that player.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.plot.PlotService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlotGrantAccessPacket {
    private final int plotId;

    public ServerBoundPlotGrantAccessPacket(int plotId) {
        this.plotId = plotId;
    }

    public void encode(FriendlyByteBuf buffer) {
        // These 4 bytes are the whole payload, so decode reads exactly one int.
        buffer.writeInt(plotId);
    }

    public static ServerBoundPlotGrantAccessPacket decode(FriendlyByteBuf buffer) {
        int plotId = buffer.readInt();

        return new ServerBoundPlotGrantAccessPacket(plotId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (p) -> {
            PlotService service = Services.getService(PlotService.class);
            Response r = service.grantAccessToPlot(p, plotId);
            p.showResponse(r);
        });
    }
}
