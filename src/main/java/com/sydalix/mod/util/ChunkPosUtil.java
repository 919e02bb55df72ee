/*
 * Finds the chunk containing a position from any of the three coordinate types, using only x and
 * z.
 */
package com.sydalix.mod.util;

import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.common.coordinate.DirectionalCoordinate;

import net.minecraft.world.level.ChunkPos;

public class ChunkPosUtil {

    public static ChunkPos toChunkPos(DirectionalCoordinate coordinate) {
        return toChunkPos(coordinate.x(), coordinate.z());
    }

    public static ChunkPos toChunkPos(Coordinate coordinate) {
        return toChunkPos(coordinate.x(), coordinate.z());
    }

    public static ChunkPos toChunkPos(BlockCoordinate coordinate) {
        return toChunkPos(coordinate.x(), coordinate.z());
    }

    /**
     * Floor division keeps negatives right: x -1 gives floor(-0.0625) = -1, where truncation would
     * give chunk 0, and x 17 gives chunk 1.
     */
    public static ChunkPos toChunkPos(double x, double z) {
        return new ChunkPos((int) Math.floor(x / 16), (int) Math.floor(z / 16));
    }

    private ChunkPosUtil() {
    }
}
