/*
 * Opens the natural plot purchase screen on the client for a DirectionalCoordinate together with a
 * minimum plot radius taken from settings. encode flattens the coordinate into three doubles, a
 * world string and two floats, then appends the radius as an int. decode reads those values back
 * in the same order and rebuilds the coordinate, and handle passes both to
 * PlotNaturalPurchaseScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.mod.client.gui.plot.PlotNaturalPurchaseScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundNaturalPlotPurchaseMenuOpenPacket {
    private final DirectionalCoordinate coordinate;

    private final int settingsMinimumPlotRadius;

    public ClientBoundNaturalPlotPurchaseMenuOpenPacket(DirectionalCoordinate coordinate, int settingsMinimumPlotRadius) {
        this.coordinate = coordinate;
        this.settingsMinimumPlotRadius = settingsMinimumPlotRadius;
    }

    public void encode(FriendlyByteBuf buffer) {
        // The coordinate takes 3 × 8 bytes for the doubles, then the world string, then 2 × 4
        // bytes for the floats. The order of its fields here sets the wire layout that decode
        // depends on.
        buffer.writeDouble(coordinate.x());
        buffer.writeDouble(coordinate.y());
        buffer.writeDouble(coordinate.z());
        buffer.m_130070_(coordinate.world());
        buffer.writeFloat(coordinate.rotationY());
        buffer.writeFloat(coordinate.rotationX());

        buffer.writeInt(settingsMinimumPlotRadius);
    }

    public static ClientBoundNaturalPlotPurchaseMenuOpenPacket decode(FriendlyByteBuf buffer) {
        double x = buffer.readDouble();
        double y = buffer.readDouble();
        double z = buffer.readDouble();
        String world = buffer.m_130277_();
        float rotationY = buffer.readFloat();
        float rotationZ = buffer.readFloat();
        // The two floats are passed to the constructor in the order they were read, so the first
        // float written becomes the fifth argument and the second becomes the sixth.
        DirectionalCoordinate coordinate = new DirectionalCoordinate(x, y, z, world,
                rotationY, rotationZ);

        // The radius is read last, after the whole coordinate, which matches its position in
        // encode.
        int settingsMinimumPlotRadius = buffer.readInt();

        return new ClientBoundNaturalPlotPurchaseMenuOpenPacket(coordinate, settingsMinimumPlotRadius);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> PlotNaturalPurchaseScreen.showScreen(coordinate, settingsMinimumPlotRadius));
    }
}
