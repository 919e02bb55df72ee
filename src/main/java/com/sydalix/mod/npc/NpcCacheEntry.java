/*
 * Cache record for one NPC: its id, the NPC, the level and chunk of its main entity, the live main
 * entity if any, and private entities keyed by player account UUID. Level and chunk start from the
 * NPC's stored location, and NpcEntityCache.reloadCache recomputes them from it.
 */
package com.sydalix.mod.npc;

import com.sydalix.common.ECLevel;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.npc.NPC;
import com.sydalix.mod.client.ECNpc;
import com.sydalix.mod.util.ChunkPosUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.level.ChunkPos;

public final class NpcCacheEntry {

    private final int id;

    private final NPC npc;

    /**
     * The main world entity for this NPC, will be global for all players
     */
    private ECNpc mainEntity = null;

    private ECLevel mainEntityLevel;

    private ChunkPos mainEntityChunk;

    /**
     * Returned directly by the getter and changed in place by NpcEntityCache under its write lock.
     */
    private final Map<UUID, ECNpc> playerPrivateEntities = new HashMap<>();

    NpcCacheEntry(NPC npc) {
        this.id = npc.getId();
        this.npc = npc;
        DirectionalCoordinate location = npc.getLocation();
        this.mainEntityLevel = ECLevel.getByIdentifier(location.world());
        this.mainEntityChunk = ChunkPosUtil.toChunkPos(location);
    }

    public int getId() {
        return id;
    }

    public NPC getNpc() {
        return npc;
    }

    public ECNpc getMainEntity() {
        return mainEntity;
    }

    public void setMainEntity(ECNpc mainEntity) {
        this.mainEntity = mainEntity;
    }

    public ECLevel getMainEntityLevel() {
        return mainEntityLevel;
    }

    public void setMainEntityLevel(ECLevel mainEntityLevel) {
        this.mainEntityLevel = mainEntityLevel;
    }

    public ChunkPos getMainEntityChunk() {
        return mainEntityChunk;
    }

    public void setMainEntityChunk(ChunkPos mainEntityChunk) {
        this.mainEntityChunk = mainEntityChunk;
    }

    public Map<UUID, ECNpc> getPlayerPrivateEntities() {
        return playerPrivateEntities;
    }

    public boolean active() {
        return mainEntity != null;
    }

    public void removeEntity() {
        mainEntity = null;
    }

}
