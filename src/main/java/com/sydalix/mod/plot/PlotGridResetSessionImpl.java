/*
 * Rebuilds the terrain of a grid plot in the plot-grid level, one horizontal layer at a time. For
 * each plot area, one job per y level from -64 to 512 is queued on a private delegate processor.
 * Each job works out the block wanted at every x,z of its level and keeps only the positions whose
 * current state fails the match check. It then hands those writes, in batches of 1000, to the sync
 * task scheduler.
 */
package com.sydalix.mod.plot;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.common.DelegateProcessor;
import com.sydalix.common.coordinate.Area2D;
import com.sydalix.common.coordinate.Point2D;
import com.sydalix.common.util.ListUtils;
import com.sydalix.core.plot.GridPlot;
import com.sydalix.core.plot.PlotCoordinate;
import com.sydalix.core.plot.PlotCoordinateUtility;
import com.sydalix.mod.util.ServerLevelUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class PlotGridResetSessionImpl implements PlotGridResetSession {

    /**
     * Both bounds are inclusive, giving 577 levels and therefore 577 queued jobs per area.
     */
    private static final int Y_BOTTOM = -64;
    private static final int Y_TOP = 512;

    private static final int Y_STONE_TOP = 58;
    private static final int Y_DIRT_TOP = 63;
    private static final int Y_GRASS_TOP = 64;

    private final DelegateProcessor plotClearProcessor = DelegateProcessor.getNewDelegateProcessor();

    @Override
    public void resetPlot(GridPlot plot) {
        ServerLevel plotWorld = ServerLevelUtil.getPlotGrid();
        for (PlotCoordinate plotArea : plot.getAreas()) {
            Area2D area = PlotCoordinateUtility.getAreaOfPlotCoordinate(plotArea);
            for (int y = Y_BOTTOM; y <= Y_TOP; y++) {
                // Copied so the lambda captures an effectively final value.
                int fy = y;
                plotClearProcessor.delegate(() -> resetYLevel(plotWorld, area, fy));
            }
        }
    }

    private void resetYLevel(ServerLevel plotWorld, Area2D area, int y) {
        List<Update> updates = new ArrayList<>(area.size());
        Block targetBlock = getBlockForYLevel(y);
        for (int x = area.x1(); x <= area.x2(); x++) {
            for (int z = area.z1(); z <= area.z2(); z++) {
                BlockPos position = new BlockPos(x,y,z);
                // At y 65 to 68, columns on a plot path get Blocks.f_50069_, the same block used
                // at or below Y_STONE_TOP, instead of the layer block. For example, y 66 on a path
                // gets it where f_50016_ would otherwise apply.
                Block blockToUse = ((y >= 65) && (y <= 68)) && PlotCoordinateUtility.isPlotPath(new Point2D(x, z)) ? Blocks.f_50069_ : targetBlock;
                BlockState blockAtPosition = plotWorld.m_8055_(position);
                // Positions that already match are skipped, so running a reset again only writes
                // what differs.
                if (!blockAtPosition.m_60713_(blockToUse)) updates.add(new Update(position, blockToUse.m_49966_()));
            }
        }

        List<List<Update>> batches = ListUtils.batch(updates, 1000);

        for (List<Update> batch : batches) {
            // Each batch becomes its own sync task, so one level's writes are spread across
            // several tasks.
            TaskScheduler.executeSyncTask(() -> batch.forEach(u -> plotWorld.m_7731_(u.pos(), u.blockState(), 3)));
        }
    }

    private record Update(BlockPos pos, BlockState blockState) {}

    private Block getBlockForYLevel(int yLevel) {
        // Layers are as follows: up to 58 gives f_50069_, 59 to 63 gives f_50493_, exactly 64
        // gives f_50440_, and anything higher gives f_50016_. For example, y 60 yields f_50493_.
        if (yLevel <= Y_STONE_TOP) return Blocks.f_50069_;
        if (yLevel <= Y_DIRT_TOP) return Blocks.f_50493_;
        if (yLevel == Y_GRASS_TOP) return Blocks.f_50440_;
        return Blocks.f_50016_;
    }
}
