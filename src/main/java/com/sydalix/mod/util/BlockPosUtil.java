/*
 * Converts between BlockPos values and the project's Coordinate, BlockCoordinate and
 * DirectionalCoordinate types. Going to BlockPos keeps only the three position components and
 * drops the world identifier and any rotation. Going back needs the world, given either as an
 * ECLevel or as a Level. A Level is first resolved by ServerLevelUtil.getECLevel and then handed
 * to the ECLevel overload, which does the work.
 */
package com.sydalix.mod.util;

import com.sydalix.common.ECLevel;
import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.common.coordinate.DirectionalCoordinate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class BlockPosUtil {

    public static BlockPos toBlockPos(DirectionalCoordinate directionalCoordinate) {
        return new BlockPos(directionalCoordinate.x(), directionalCoordinate.y(), directionalCoordinate.z());
    }

    /**
     * yRot and xRot come from the caller, since a BlockPos carries no rotation.
     */
    public static DirectionalCoordinate toDirectionalCoordinate(BlockPos blockPos, Level level, float yRot, float xRot) {
        return toDirectionalCoordinate(blockPos, ServerLevelUtil.getECLevel(level), yRot, xRot);
    }

    /**
     * The stored world is the ECLevel identifier, so Level-based and ECLevel-based calls for the
     * same dimension store the same identifier.
     */
    public static DirectionalCoordinate toDirectionalCoordinate(BlockPos blockPos, ECLevel level, float yRot, float xRot) {
        return new DirectionalCoordinate(blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_(), level.getIdentifier(), yRot, xRot);
    }

    public static BlockPos toBlockPos(Coordinate coordinate) {
        return new BlockPos(coordinate.x(), coordinate.y(), coordinate.z());
    }

    public static Coordinate toCoordinate(BlockPos blockPos, Level level) {
        return toCoordinate(blockPos, ServerLevelUtil.getECLevel(level));
    }

    public static Coordinate toCoordinate(BlockPos blockPos, ECLevel level) {
        return new Coordinate(blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_(), level.getIdentifier());
    }

    public static BlockPos toBlockPos(BlockCoordinate blockCoordinate) {
        return new BlockPos(blockCoordinate.x(), blockCoordinate.y(), blockCoordinate.z());
    }

    public static BlockCoordinate toBlockCoordinate(BlockPos blockPos, Level level) {
        return toBlockCoordinate(blockPos, ServerLevelUtil.getECLevel(level));
    }

    public static BlockCoordinate toBlockCoordinate(BlockPos blockPos, ECLevel level) {
        return new BlockCoordinate(blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_(), level.getIdentifier());
    }

    private BlockPosUtil() {
    }
}
