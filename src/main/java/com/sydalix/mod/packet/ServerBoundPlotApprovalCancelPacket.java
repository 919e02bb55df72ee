/*
 * Carries a request to cancel a pending plot action, identified by plot id and PlotActionType,
 * from client to server. encode and decode mirror each other field for field. handle passes both
 * values, with the sending player, to PlotService.cancelAction and shows the resulting Response to
 * that player.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.core.plot.approval.PlotActionType;
import com.sydalix.mod.plot.PlotService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlotApprovalCancelPacket {
    private final int plotId;
    private final PlotActionType actionType;

    public ServerBoundPlotApprovalCancelPacket(int plotId, PlotActionType actionType) {
        this.plotId = plotId;
        this.actionType = actionType;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(plotId);
        buffer.m_130068_(actionType);
    }

    public static ServerBoundPlotApprovalCancelPacket decode(FriendlyByteBuf buffer) {
        int plotId = buffer.readInt();
        PlotActionType actionType = buffer.m_130066_(PlotActionType.class);
        return new ServerBoundPlotApprovalCancelPacket(plotId, actionType);
    }

    /**
     * Returns whatever PacketUtil.handleServerPacketAsync returns. The service is looked up
     * through Services each time a packet is handled rather than kept in a field.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (p) -> {
            PlotService service = Services.getService(PlotService.class);
            Response r = service.cancelAction(p, plotId, actionType);
            p.showResponse(r);
        });
    }
}
