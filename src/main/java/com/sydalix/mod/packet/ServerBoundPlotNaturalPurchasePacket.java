/*
 * Sends a request to buy a natural plot centred on a position, with a name and a radius. encode
 * writes the DirectionalCoordinate parts, then the name and the radius. decode reads them back in
 * that order and rebuilds the coordinate. handle passes coordinate, name and radius to
 * PlotService.purchaseNatural for the sending player and shows the Response.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.mod.plot.PlotService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlotNaturalPurchasePacket {
    private final DirectionalCoordinate coordinate;
    private final String name;
    private final int radius;

    public ServerBoundPlotNaturalPurchasePacket(DirectionalCoordinate coordinate, String name, int radius) {
        this.coordinate = coordinate;
        this.name = name;
        this.radius = radius;
    }

    public void encode(FriendlyByteBuf buffer) {
        // Write coordinate details
        buffer.writeDouble(coordinate.x());
        buffer.writeDouble(coordinate.y());
        buffer.writeDouble(coordinate.z());
        // The world is written with m_130070_ and read with m_130277_, the same pair used for the
        // name below. It must come after the three doubles and before the two floats.
        buffer.m_130070_(coordinate.world());
        buffer.writeFloat(coordinate.rotationY());
        buffer.writeFloat(coordinate.rotationX());

        buffer.m_130070_(name); // Write the name of the plot
        // Radius is the last field, written after the variable-length name string, so decode must
        // read the name first and the radius second.
        buffer.writeInt(radius); // Write the radius of the plot
    }

    public static ServerBoundPlotNaturalPurchasePacket decode(FriendlyByteBuf buffer) {
        // Read coordinate details
        double x = buffer.readDouble();
        double y = buffer.readDouble();
        double z = buffer.readDouble();
        String world = buffer.m_130277_();
        float rotationY = buffer.readFloat();
        float rotationX = buffer.readFloat();
        DirectionalCoordinate coordinate = new DirectionalCoordinate(x, y, z, world, rotationY, rotationX);

        String name = buffer.m_130277_(); // Read the name of the plot
        // The radius is handed on unchanged, with no range check in this class.
        int radius = buffer.readInt(); // Read the radius of the plot

        return new ServerBoundPlotNaturalPurchasePacket(coordinate, name, radius);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (p) -> {
            // Handle the plot purchase request here
            PlotService service = Services.getService(PlotService.class);
            Response r = service.purchaseNatural(p, coordinate, name, radius);
            p.showResponse(r);
        });
    }
}
