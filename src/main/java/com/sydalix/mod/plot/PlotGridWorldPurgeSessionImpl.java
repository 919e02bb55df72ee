/*
 * Deletes plot-grid region files that no grid plot's area touches. All grid plot areas are
 * gathered once. Each .mca file in the region folder is then mapped to the 512-block square its
 * name encodes and kept if that square overlaps any area. The other files are deleted, each
 * failure is logged, and a final count of deletions is logged.
 */
package com.sydalix.mod.plot;

import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.Area2D;
import com.sydalix.core.plot.PlotCoordinateUtility;
import com.sydalix.core.plot.PlotRepository;
import com.sydalix.logging.Log;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class PlotGridWorldPurgeSessionImpl implements PlotGridWorldPurgeSession {

    @Service private PlotRepository plotRepository;

    @Override
    public void purgePlotWorld() {
        log.info("Beginning purge of unused plot chunks");

        // A relative path, resolved against the process's working directory.
        File regionDirectory = new File("world/dimensions/sydalix/ecplotgrid/region");
        Objects.requireNonNull(regionDirectory, "Plot world region directory does not exist");

        File[] files = regionDirectory.listFiles();
        // listFiles returns null when the path is not a directory or an I/O error occurs.
        if (files == null) throw new IllegalArgumentException("No files in the region directory");

        List<Area2D> usedAreas = plotRepository.findAllGridPlots().stream().flatMap(p -> p.getAreas().stream()).map(PlotCoordinateUtility::getAreaOfPlotCoordinate).toList();

        int deletedFilesCount = 0;
        for (File file : files) {
            if (!file.getName().endsWith(".mca")) continue;
            if (isFileInUse(file, usedAreas)) continue;
            boolean deleted = file.delete();
            // Only successful deletions are counted; failures are only logged.
            if (deleted) deletedFilesCount++;
            else log.warn("Chunk file {} could not be deleted", file.getName());
        }

        log.info("Deleted {} unused plot world chunk files", deletedFilesCount);
    }

    private boolean isFileInUse(File file, List<Area2D> usedAreas) {
        Area2D area = getAreaRepresentedByChunkFile(file);
        return usedAreas.stream().anyMatch(area::overlapsWith);
    }

    /**
     * @param file the chunk file, whose name should be in format r.x.z.mca where x and z are integers
     * @return an {@link Area2D} instance that represents the area the given chunk file represents.
     */
    private Area2D getAreaRepresentedByChunkFile(File file) {
        String name = file.getName();
        String[] parts = name.split("\\.");
        // For r.-1.2.mca, x is -1 and z is 2, which gives x from -512 to 0 and z from 1024 to
        // 1536. A name whose parts are not integers makes parseInt throw.
        int x = Integer.parseInt(parts[1]);
        int z = Integer.parseInt(parts[2]);
        int minX = x * 512;
        int minZ = z * 512;
        int maxX = minX + 512;
        int maxZ = minZ + 512;
        return new Area2D(minX, maxX, minZ, maxZ);
    }

    private static final Log log = Log.getLogger(PlotGridWorldPurgeSessionImpl.class.getName());
}
