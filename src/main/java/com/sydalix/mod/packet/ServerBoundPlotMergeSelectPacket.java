/*
 * Carries a plot merge choice, made of a target and a source plot id, to the server. handle calls
 * PlotService.mergePlots with the sending player and both ids, then shows the Response.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.plot.PlotService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlotMergeSelectPacket {
    private final int targetPlotId;
    private final int sourcePlotId;

    public ServerBoundPlotMergeSelectPacket(int targetPlotId, int sourcePlotId) {
        this.targetPlotId = targetPlotId;
        this.sourcePlotId = sourcePlotId;
    }

    public void encode(FriendlyByteBuf buffer) {
        // Target is written first and source second, and decode reads them in the same order.
        // Swapping either side would hand the service reversed ids: target 7 and source 3 would
        // arrive as target 3 and source 7.
        buffer.writeInt(targetPlotId);
        buffer.writeInt(sourcePlotId);
    }

    public static ServerBoundPlotMergeSelectPacket decode(FriendlyByteBuf buffer) {
        int targetPlotId = buffer.readInt();
        int sourcePlotId = buffer.readInt();

        return new ServerBoundPlotMergeSelectPacket(targetPlotId, sourcePlotId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (p) -> {
            PlotService service = Services.getService(PlotService.class);
            Response r = service.mergePlots(p, targetPlotId, sourcePlotId);
            p.showResponse(r);
        });
    }
}
