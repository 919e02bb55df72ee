/*
 * Sales barn operations: spawning stall horses when a chunk is watched, opening a stall's menu
 * under a per-player lock, buying a horse, and rebuilding the spawned horses and the chunk index.
 */
package com.sydalix.mod.salesbarn;

import com.sydalix.base.response.Response;
import com.sydalix.common.ECLevel;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.salesbarn.stall.SalesBarnStall;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraft.world.level.ChunkPos;

public interface SalesBarnService {
    void spawnSalesBarnHorsesInChunk(ECLevel level, ChunkPos chunkPos);
    void showMenuForSalesBarnHorse(ECPlayer player, SalesBarnStall stall);
    Response purchaseHorse(OnlinePlayer onlinePlayer, int stallId);
    void refreshStalls();
    void refreshChunkCache();
    void releaseStallLock(int stallId, ECPlayer player);
}
