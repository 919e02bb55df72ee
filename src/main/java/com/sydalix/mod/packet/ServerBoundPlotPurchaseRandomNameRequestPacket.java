/*
 * Asks the server for a random name for a plot purchase. The packet carries no data, so encode
 * writes nothing and decode just builds a new instance.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.plot.PlotService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlotPurchaseRandomNameRequestPacket {
    public ServerBoundPlotPurchaseRandomNameRequestPacket() {

    }

    public void encode(FriendlyByteBuf buffer) {

    }

    public static ServerBoundPlotPurchaseRandomNameRequestPacket decode(FriendlyByteBuf buffer) {
        return new ServerBoundPlotPurchaseRandomNameRequestPacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (p) -> {
            PlotService service = Services.getService(PlotService.class);
            // The sending player is the only input, and the service call is the whole effect; no
            // Response is shown.
            service.sendRandomPlotPurchaseName(p);
        });
    }
}
