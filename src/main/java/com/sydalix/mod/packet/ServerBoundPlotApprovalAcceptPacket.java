/*
 * Carries a client's acceptance of a pending plot action to the server, identified by a plot id
 * and a PlotActionType. encode writes both fields, and the static decode reads them back in the
 * same order. handle then looks up PlotService, calls acceptApproval with the sending player and
 * both values, and shows the returned Response to that player.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.core.plot.approval.PlotActionType;
import com.sydalix.mod.plot.PlotService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlotApprovalAcceptPacket {
    private final int plotId;
    private final PlotActionType actionType;

    public ServerBoundPlotApprovalAcceptPacket(int plotId, PlotActionType actionType) {
        this.plotId = plotId;
        this.actionType = actionType;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(plotId);
        // This must stay paired with the m_130066_ call in decode, which reads the value back
        // using PlotActionType.class. It comes after the 4-byte plot id, so the plot id must be
        // read first.
        buffer.m_130068_(actionType);
    }

    public static ServerBoundPlotApprovalAcceptPacket decode(FriendlyByteBuf buffer) {
        int plotId = buffer.readInt();
        PlotActionType actionType = buffer.m_130066_(PlotActionType.class);
        return new ServerBoundPlotApprovalAcceptPacket(plotId, actionType);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (p) -> {
            PlotService service = Services.getService(PlotService.class);
            Response r = service.acceptApproval(p, plotId, actionType);
            p.showResponse(r);
        });
    }
}
