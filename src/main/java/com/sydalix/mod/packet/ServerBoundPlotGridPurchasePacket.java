/*
 * Sends a request to buy a grid plot at a given position and facing, under a chosen name. encode
 * flattens the DirectionalCoordinate into x, y, z, world, rotationY and rotationX, then writes the
 * name. decode reads the same sequence and rebuilds the coordinate and the packet. handle passes
 * both values to PlotService.purchaseGrid for the sending player and shows the Response.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.mod.plot.PlotService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlotGridPurchasePacket {
    private final DirectionalCoordinate coordinate;
    private final String name;

    public ServerBoundPlotGridPurchasePacket(DirectionalCoordinate coordinate, String name) {
        this.coordinate = coordinate;
        this.name = name;
    }

    public void encode(FriendlyByteBuf buffer) {
        // Write coordinate details
        buffer.writeDouble(coordinate.x());
        buffer.writeDouble(coordinate.y());
        buffer.writeDouble(coordinate.z());
        // The world string sits between the doubles and the floats, so decode must read it at the
        // same point. The three doubles are 24 bytes and the two floats 8 bytes, so only the two
        // strings change the packet's size.
        buffer.m_130070_(coordinate.world());
        buffer.writeFloat(coordinate.rotationY());
        buffer.writeFloat(coordinate.rotationX());

        buffer.m_130070_(name);
    }

    public static ServerBoundPlotGridPurchasePacket decode(FriendlyByteBuf buffer) {
        // Read coordinate details
        double x = buffer.readDouble();
        double y = buffer.readDouble();
        double z = buffer.readDouble();
        String world = buffer.m_130277_();
        float rotationY = buffer.readFloat();
        float rotationX = buffer.readFloat();
        // The arguments follow the order the floats were written in, with rotationY before
        // rotationX, matching the constructor as used here.
        DirectionalCoordinate coordinate = new DirectionalCoordinate(x, y, z, world, rotationY, rotationX);

        String name = buffer.m_130277_();

        return new ServerBoundPlotGridPurchasePacket(coordinate, name);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (p) -> {
            PlotService service = Services.getService(PlotService.class);
            Response r = service.purchaseGrid(p, coordinate, name);
            p.showResponse(r);
        });
    }
}
