/*
 * Pairs a block with the number of consecutive levels it fills; PlotGridLevelGeneratorSettings
 * expands each into that many copies of getBlockState().
 */
package com.sydalix.mod.plot.worldgen;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class PlotLayerInfo {
    private final Block block;
    private final int height;

    public PlotLayerInfo(Block block, int height) {
        this.block = block;
        this.height = height;
    }

    public BlockState getBlockState() {
        return block.m_49966_();
    }

    public int getHeight() {
        return height;
    }
}
