/*
 * Asks the server for an update about plot areas near a point. x, z and a radius travel as three
 * ints, and handle calls PlotService.sendNearbyAreasUpdate with the sending player and those
 * values.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.plot.PlotService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlotNearbyAreasUpdatePacket {
    private final int x;
    private final int z;
    private final int radius;

    public ServerBoundPlotNearbyAreasUpdatePacket(int x, int z, int radius) {
        this.x = x;
        this.z = z;
        this.radius = radius;
    }

    public void encode(FriendlyByteBuf buffer) {
        // Only x and z are sent, with no y, and the order x, z, radius must match decode. For
        // example, x 100, z -40 and radius 16 go out as 12 bytes in that sequence.
        buffer.writeInt(x);
        buffer.writeInt(z);
        buffer.writeInt(radius);
    }

    public static ServerBoundPlotNearbyAreasUpdatePacket decode(FriendlyByteBuf buffer) {
        int x = buffer.readInt();
        int z = buffer.readInt();
        int radius = buffer.readInt();

        return new ServerBoundPlotNearbyAreasUpdatePacket(x, z, radius);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (p) -> {
            PlotService service = Services.getService(PlotService.class);
            service.sendNearbyAreasUpdate(p, x, z, radius);
        });
    }
}
