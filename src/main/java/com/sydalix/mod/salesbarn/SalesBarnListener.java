package com.sydalix.mod.salesbarn;

import com.sydalix.cdi.Service;
import com.sydalix.common.ECLevel;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.horse.HorseEntityType;
import com.sydalix.mod.util.ServerLevelUtil;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.event.world.ChunkWatchEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered only on the dedicated server, so stall horses are spawned and discarded only there.
 */
@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class SalesBarnListener {
    @Service
    private static SalesBarnService salesBarnService;

    /**
     * Checks all sales barn stalls in a loaded chunk and spawns a horse if
     * it does not yet exist.
     */
    @SubscribeEvent
    public static void onChunkLoad(ChunkWatchEvent.Watch event) {
        // Fires when a player starts watching a chunk, so horses are spawned per watcher; already
        // spawned stalls are skipped by the service.
        ECLevel ecLevel = ServerLevelUtil.getECLevel(event.getWorld());
        salesBarnService.spawnSalesBarnHorsesInChunk(ecLevel, event.getPos());
    }

    /**
     * Removes all sales barn horses in the chunk from the server world when the chunk is unloaded.
     */
    @SubscribeEvent
    public static void onChunkUnload(ChunkEvent.Unload event) {
        // Only sales barn horses whose chunk equals the unloading chunk are discarded; other horse
        // types are left alone.
        ServerLevel serverLevel = (ServerLevel) event.getWorld().m_7726_().m_7653_();
        for (Entity entity : serverLevel.m_143280_(EntityTypeTest.m_156916_(EntityHorse.class),
                e -> e.m_146902_().equals(event.getChunk().m_7697_()) &&
                        e.getHorseEntityType() == HorseEntityType.SALES_BARN)) {
            // Discarding marks the entity removed, which makes the stall count as not loaded so
            // the next chunk watch spawns it again.
            entity.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }

    @SubscribeEvent
    public static void onInteract(SalesBarnHorseInteractEvent event) {
        salesBarnService.showMenuForSalesBarnHorse(event.getPlayer(), event.getStall());
    }

    /**
     * Holds only static handlers and is never instantiated.
     */
    private SalesBarnListener() {}
}
