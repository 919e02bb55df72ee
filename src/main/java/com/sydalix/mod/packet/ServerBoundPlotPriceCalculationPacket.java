/*
 * Asks the server to compute a plot price for a radius. The radius is sent as one int, and handle
 * calls PlotService.sendPriceCalculationUpdate with the sending player and that value.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.plot.PlotService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlotPriceCalculationPacket {
    private final int radius;

    public ServerBoundPlotPriceCalculationPacket(int radius) {
        this.radius = radius;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(radius);
    }

    public static ServerBoundPlotPriceCalculationPacket decode(FriendlyByteBuf buffer) {
        int radius = buffer.readInt();

        return new ServerBoundPlotPriceCalculationPacket(radius);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (p) -> {
            PlotService service = Services.getService(PlotService.class);
            // Nothing is passed to showResponse here, so any result is left to the service call.
            service.sendPriceCalculationUpdate(p, radius);
        });
    }
}
