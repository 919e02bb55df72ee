/*
 * Requests the sending player's plot list at a given page. The page number travels as one int, and
 * handle calls PlotService.showPlayersPlotMenu with it.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.plot.PlotService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlotListMenuOpenPacket {
    private final int pageNumber;

    public ServerBoundPlotListMenuOpenPacket(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(pageNumber);
    }

    public static ServerBoundPlotListMenuOpenPacket decode(FriendlyByteBuf buffer) {
        int pageNumber = buffer.readInt();

        return new ServerBoundPlotListMenuOpenPacket(pageNumber);
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        // Unlike the action packets, this handler shows no Response; the service call is its whole
        // effect.
        return PacketUtil.handleServerPacketAsync(contextSupplier, (p) -> {
           PlotService service = Services.getService(PlotService.class);
           service.showPlayersPlotMenu(p, pageNumber);
        });
    }
}
