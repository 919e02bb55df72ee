/*
 * Carries one plot id from client to server. When handled, it asks the plot service to teleport
 * the sending player to that plot and shows the player the returned response.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.plot.PlotService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlotTeleportPacket {
    private final int plotId;

    public ServerBoundPlotTeleportPacket(int plotId) {
        this.plotId = plotId;
    }

    /**
     * The plot id is written as one four-byte int. Decode must read the fields in the same order
     * and widths.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.plotId);
    }
    public static ServerBoundPlotTeleportPacket decode(FriendlyByteBuf buffer) {
        int plotId = buffer.readInt();
        return new ServerBoundPlotTeleportPacket(plotId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            PlotService service = Services.getService(PlotService.class);
            Response r = service.teleportToPlot(player, this.plotId);
            player.showResponse(r);
        });
    }
}
