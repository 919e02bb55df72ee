/*
 * Tells the client to open the grid plot purchase screen for a position and facing, carried as a
 * DirectionalCoordinate. encode flattens the coordinate into six buffer values. decode rebuilds it
 * from them in the same sequence, and handle then passes it to PlotGridPurchaseScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.mod.client.gui.plot.PlotGridPurchaseScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundGridPlotPurchaseMenuOpenPacket {
    private final DirectionalCoordinate coordinate;

    public ClientBoundGridPlotPurchaseMenuOpenPacket(DirectionalCoordinate coordinate) {
        this.coordinate = coordinate;
    }

    /**
     * The order is x, y and z as doubles, then the world, then rotationY before rotationX as
     * floats; decode reads in the same order.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeDouble(coordinate.x());
        buffer.writeDouble(coordinate.y());
        buffer.writeDouble(coordinate.z());
        buffer.m_130070_(coordinate.world());
        // rotationY is written first; swapping these two writes without changing decode would
        // silently exchange the two angles, because both are floats and nothing marks which is
        // which.
        buffer.writeFloat(coordinate.rotationY());
        buffer.writeFloat(coordinate.rotationX());
    }

    public static ClientBoundGridPlotPurchaseMenuOpenPacket decode(FriendlyByteBuf buffer) {
        final double x = buffer.readDouble();
        final double y = buffer.readDouble();
        final double z = buffer.readDouble();
        final String world = buffer.m_130277_();
        final float rotationY = buffer.readFloat();
        final float rotationX = buffer.readFloat();

        final DirectionalCoordinate coordinate = new DirectionalCoordinate(
                x, y, z,
                world,
                rotationY,
                rotationX
        );

        return new ClientBoundGridPlotPurchaseMenuOpenPacket(coordinate);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> PlotGridPurchaseScreen.showScreen(coordinate));
    }

}
