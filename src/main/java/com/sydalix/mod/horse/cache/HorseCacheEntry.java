/*
 * Holds one cached horse: its fixed id and data record, the level and chunk it was last placed in,
 * and the live entity while one is loaded. Entries start without an entity, and HorseEntityCache
 * then updates them in place under its lock.
 */
package com.sydalix.mod.horse.cache;

import com.sydalix.common.ECLevel;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.util.ChunkPosUtil;

import net.minecraft.world.level.ChunkPos;

public final class HorseCacheEntry {
    private final int id;
    private final EQHorse horse;
    private EntityHorse entity;
    private ECLevel level;
    private ChunkPos chunkPos;

    /**
     * Level and chunk come from the horse's stored coordinate, which must be non-null; the cache's
     * initial load skips horses that lack one.
     */
    HorseCacheEntry(EQHorse horse) {
        this.id = horse.getId();
        this.entity = null;
        this.horse = horse;
        final DirectionalCoordinate location = horse.getDirectionalCoordinate();
        this.level = ECLevel.getByIdentifier(location.world());
        this.chunkPos = ChunkPosUtil.toChunkPos(location);
    }

    public int getId() {
        return id;
    }

    public EQHorse getHorse() {
        return horse;
    }

    public EntityHorse getEntity() {
        return entity;
    }

    public void setEntity(EntityHorse entity) {
        this.entity = entity;
    }

    public ECLevel getLevel() {
        return level;
    }

    public void setLevel(ECLevel level) {
        this.level = level;
    }

    public ChunkPos getChunkPos() {
        return chunkPos;
    }

    public void setChunkPos(ChunkPos chunkPos) {
        this.chunkPos = chunkPos;
    }

    public boolean active() {
        return this.entity != null;
    }

    public void removeEntity() {
        this.entity = null;
    }

    /**
     * Unlike removeEntity, this also drops the location, so the entry stops matching chunk lookups
     * while staying findable by id.
     */
    public void clearEntityData() {
        this.removeEntity();
        this.level = null;
        this.chunkPos = null;
    }
}
