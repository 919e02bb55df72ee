/*
 * Holds one shared index from level to chunk position to the sales barn stalls in that chunk. The
 * whole index is swapped in by setMap and read per chunk, with a StampedLock keeping writers apart
 * from readers.
 */
package com.sydalix.mod.salesbarn;

import com.sydalix.common.ECLevel;
import com.sydalix.core.salesbarn.stall.SalesBarnStall;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.StampedLock;

import net.minecraft.world.level.ChunkPos;

public class SalesBarnChunkCache {
    private static final SalesBarnChunkCache instance = new SalesBarnChunkCache();
    public static SalesBarnChunkCache getInstance() { return instance; }

    private final Map<ECLevel, Map<ChunkPos, List<SalesBarnStall>>> dimensionChunkMap;
    private final StampedLock lock;

    private SalesBarnChunkCache() {
        dimensionChunkMap = new EnumMap<>(ECLevel.class);
        lock = new StampedLock();
    }

    /**
     * Clear and refill happen under one write lock, so a reader sees either the old index or the
     * new one and never a half-filled map. Only the level entries are copied; the inner chunk maps
     * stay the caller's own objects.
     */
    public void setMap(Map<ECLevel, Map<ChunkPos, List<SalesBarnStall>>> map) {
        long stamp = lock.writeLock();
        try {
            dimensionChunkMap.clear();
            dimensionChunkMap.putAll(map);
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    public List<SalesBarnStall> getSalesBarnStallsInChunk(ECLevel level, ChunkPos chunkPos) {
        long stamp = lock.readLock();
        try {
            // An unknown level or a chunk without stalls yields an empty list, never null.
            Map<ChunkPos, List<SalesBarnStall>> dimensionMap = dimensionChunkMap.getOrDefault(level, Collections.emptyMap());
            return dimensionMap.getOrDefault(chunkPos, Collections.emptyList());
        } finally {
            lock.unlockRead(stamp);
        }
    }
}
