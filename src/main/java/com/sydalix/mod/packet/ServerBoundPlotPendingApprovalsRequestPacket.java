/*
 * Requests a page of pending plot approvals for the sending player. The page number is the only
 * field, written and read as one int, and handle passes it to
 * PlotService.showPendingApprovalsMenuToPlayer.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.plot.PlotService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlotPendingApprovalsRequestPacket {
    private final int pageNumber;

    public ServerBoundPlotPendingApprovalsRequestPacket(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(pageNumber);
    }

    public static ServerBoundPlotPendingApprovalsRequestPacket decode(FriendlyByteBuf buffer) {
        int pageNumber = buffer.readInt();

        return new ServerBoundPlotPendingApprovalsRequestPacket(pageNumber);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (p) -> {
            PlotService service = Services.getService(PlotService.class);
            // No Response is shown for this request; the service call is the only effect here.
            service.showPendingApprovalsMenuToPlayer(p, pageNumber);
        });
    }
}
