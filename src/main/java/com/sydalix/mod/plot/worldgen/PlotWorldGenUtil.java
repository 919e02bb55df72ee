/*
 * Resets single columns of the level from ServerLevelUtil.getPlotGrid: setPoint rewrites a whole
 * column to the default layer profile, and clearWall replaces levels 65 to 69 with
 * Blocks.f_50016_'s default state.
 */
package com.sydalix.mod.plot.worldgen;

import com.sydalix.common.coordinate.Point2D;
import com.sydalix.mod.util.ServerLevelUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

@SuppressWarnings("deprecation")
public class PlotWorldGenUtil {
	public static void setPoint(Point2D point) {
		ServerLevel plotGridLevel = ServerLevelUtil.getPlotGrid();
		// Covers y -64 to 511; every level above 64 gets Blocks.f_50016_'s state.
		for(int y = -64; y < 512; y++) {
			BlockPos pos = new BlockPos(point.x(), y, point.z());
			BlockState state = getBlockStateForYLevel(y);
			plotGridLevel.m_46597_(pos, state);
		}
	}

	public static void clearWall(Point2D point) {
		ServerLevel plotGridLevel = ServerLevelUtil.getPlotGrid();
		// This range spans y 65 to 68, where the chunk generator puts path blocks.
		for(int y = 65; y < 70; y++) {
			BlockPos pos = new BlockPos(point.x(), y, point.z());
			plotGridLevel.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
		}

	}

	private static BlockState getBlockStateForYLevel(int y) {
		// The ranges line up with the default layers: bedrock at -64, then to y 55, y 63 and y
		// 64. This comes from the counts 1+119+8+1 stacked upward from -64.
		if(y == -64)
			return Blocks.f_50752_.m_49966_();
		else if(y <= 55)
			return Blocks.f_50069_.m_49966_();
		else if(y <= 63)
				return Blocks.f_50493_.m_49966_();
		else if(y == 64)
				return Blocks.f_50440_.m_49966_();
		else return Blocks.f_50016_.m_49966_();
	}

	private PlotWorldGenUtil() {
	}
}
