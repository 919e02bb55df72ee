/*
 * Writes three coordinate kinds to a FriendlyByteBuf and reads them back: double positions, double
 * positions with two rotation floats, and integer block positions, each carrying a world name.
 * Each reader takes fields in exactly the order its writer puts them. No type tag or length is
 * written, so the reader must already know which kind comes next.
 */
package com.sydalix.mod.coordinate;

import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.common.coordinate.DirectionalCoordinate;

import net.minecraft.network.FriendlyByteBuf;

public class CoordinateSerializer {

    /**
     * Layout: x, y, z as 8-byte doubles (24 bytes), then the world string written with m_130070_.
     */
    public static void serializeCoordinate(final Coordinate coordinate, final FriendlyByteBuf buffer) {
        buffer.writeDouble(coordinate.x());
        buffer.writeDouble(coordinate.y());
        buffer.writeDouble(coordinate.z());
        buffer.m_130070_(coordinate.world());
    }

    public static Coordinate deserializeCoordinate(final FriendlyByteBuf buffer) {
        final double x = buffer.readDouble();
        final double y = buffer.readDouble();
        final double z = buffer.readDouble();
        // Reading the world with m_130277_ matches the m_130070_ write, so the position stays
        // before the name, as in the writer.
        final String world = buffer.m_130277_();
        return new Coordinate(x, y, z, world);
    }

    public static void serializeDirectionalCoordinate(final DirectionalCoordinate coordinate, final FriendlyByteBuf buffer) {
        buffer.writeDouble(coordinate.x());
        buffer.writeDouble(coordinate.y());
        buffer.writeDouble(coordinate.z());
        buffer.m_130070_(coordinate.world());
        // Rotations come after the world name, with rotationY written before rotationX, and the
        // constructor below takes them in that same order.
        buffer.writeFloat(coordinate.rotationY());
        buffer.writeFloat(coordinate.rotationX());
    }

    public static DirectionalCoordinate deserializeDirectionalCoordinate(final FriendlyByteBuf buffer) {
        final double x = buffer.readDouble();
        final double y = buffer.readDouble();
        final double z = buffer.readDouble();
        final String world = buffer.m_130277_();
        // rotY is read first to mirror the write order; swapping these two reads would exchange
        // the angles without any error being raised.
        final float rotY = buffer.readFloat();
        final float rotX = buffer.readFloat();
        return new DirectionalCoordinate(x, y, z, world, rotY, rotX);
    }

    public static void serializeBlockCoordinate(final BlockCoordinate coordinate, final FriendlyByteBuf buffer) {
        // Block positions use 4-byte ints (12 bytes before the world), so this layout is not
        // interchangeable with the double layout: reading it with deserializeCoordinate would
        // misread the bytes.
        buffer.writeInt(coordinate.x());
        buffer.writeInt(coordinate.y());
        buffer.writeInt(coordinate.z());
        buffer.m_130070_(coordinate.world());
    }

    public static BlockCoordinate deserializeBlockCoordinate(final FriendlyByteBuf buffer) {
        final int x = buffer.readInt();
        final int y = buffer.readInt();
        final int z = buffer.readInt();
        final String world = buffer.m_130277_();
        return new BlockCoordinate(x, y, z, world);
    }

    private CoordinateSerializer() {}
    
}
