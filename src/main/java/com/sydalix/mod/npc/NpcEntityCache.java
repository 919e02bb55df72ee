/*
 * Process-wide index, reached through getInstance, that maps NPC ids to their main and private
 * entities and finds NPCs by level and chunk. add only attaches an entity to an existing entry and
 * drops it otherwise, so reloadCache must have created the entry first. Each public method except
 * add holds the StampedLock, shared for reads and exclusive for writes. The lock is not reentrant,
 * so no method calls another while holding it.
 */
package com.sydalix.mod.npc;

import com.sydalix.cdi.Service;
import com.sydalix.common.ECLevel;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.npc.NPC;
import com.sydalix.core.npc.NPCRepository;
import com.sydalix.mod.client.ECNpc;
import com.sydalix.mod.util.ChunkPosUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.locks.StampedLock;

import net.minecraft.world.level.ChunkPos;

public final class NpcEntityCache {

    private static final NpcEntityCache instance = new NpcEntityCache();

    public static NpcEntityCache getInstance() {
        return instance;
    }

    private final DataStructure dataStructure = new DataStructure();

    private final StampedLock lock = new StampedLock();

    @Service
    private static NPCRepository npcRepository;

    private NpcEntityCache() {
    }

    /**
     * Adds entries for enabled NPCs that are missing and refreshes level and chunk of existing
     * ones, keeping their live entities. Entries of NPCs no longer enabled stay in place.
     */
    public void reloadCache() {
        long stamp = lock.writeLock();
        try {
            List<NPC> npcs = npcRepository.findAllEnabled();
            for (NPC npc : npcs) {
                Optional<NpcCacheEntry> entry = dataStructure.findById(npc.getId());
                if (entry.isPresent()) {
                    NpcCacheEntry e = entry.get();
                    DirectionalCoordinate location = npc.getLocation();
                    ECLevel level = ECLevel.getByIdentifier(location.world());
                    e.setMainEntityLevel(level);
                    e.setMainEntityChunk(ChunkPosUtil.toChunkPos(location));
                } else {
                    NpcCacheEntry newEntry = new NpcCacheEntry(npc);
                    dataStructure.add(newEntry);
                }
            }
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    /**
     * Private copies go under their owner's UUID; any other entity replaces the entry's main
     * entity.
     */
    public void add(ECNpc entityNPC) {
        if (entityNPC.isPrivateForPlayer()) {
            addPlayerPrivateEntity(entityNPC.getPrivatePlayerUuid(), entityNPC);
        } else {
            addMainEntity(entityNPC);
        }
    }

    private void addMainEntity(ECNpc entityNPC) {
        long stamp = lock.writeLock();
        try {
            dataStructure.findById(entityNPC.getInternalId()).ifPresent(e -> e.setMainEntity(entityNPC));
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    private void addPlayerPrivateEntity(UUID playerUuid, ECNpc entityNPC) {
        long stamp = lock.writeLock();
        try {
            dataStructure.findById(entityNPC.getInternalId()).ifPresent(e -> e.getPlayerPrivateEntities().put(playerUuid, entityNPC));
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    /**
     * Matches on the cached level and chunk, whether or not a main entity is live.
     */
    public List<NPC> findMainEntitiesInChunk(ECLevel level, ChunkPos chunk) {
        long stamp = lock.readLock();
        try {
            return dataStructure.findAllInDimensionChunk(level, chunk).stream().map(NpcCacheEntry::getNpc).toList();
        } finally {
            lock.unlockRead(stamp);
        }
    }

    /**
     * Empty both for an unknown id and for an entry with no main entity, since Optional.map turns
     * null into empty.
     */
    public Optional<ECNpc> findMainNpc(int npcId) {
        long stamp = lock.readLock();
        try {
            return dataStructure.findById(npcId).map(NpcCacheEntry::getMainEntity);
        } finally {
            lock.unlockRead(stamp);
        }
    }

    /**
     * Empty for an unknown id or when the player has no copy. The map is keyed by UUID, so each
     * player has at most one copy per NPC.
     */
    public Optional<ECNpc> findPrivateNpcForPlayer(int npcId, UUID playerUuid) {
        long stamp = lock.readLock();
        try {
            return dataStructure.findById(npcId).map(NpcCacheEntry::getPlayerPrivateEntities)
                    .map(m -> m.get(playerUuid));
        } finally {
            lock.unlockRead(stamp);
        }
    }

    public boolean isNpcActive(int id) {
        long stamp = lock.readLock();
        try {
            Optional<NpcCacheEntry> npc = dataStructure.findById(id);
            return npc.filter(NpcCacheEntry::active).isPresent();
        } finally {
            lock.unlockRead(stamp);
        }
    }

    public void removeEntityForNpc(int id) {
        long stamp = lock.writeLock();
        try {
            Optional<NpcCacheEntry> n = dataStructure.findById(id);
            n.ifPresent(NpcCacheEntry::removeEntity);
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    public void removePlayerPrivateEntityForNpc(int npcId, UUID playerUuid) {
        long stamp = lock.writeLock();
        try {
            Optional<NpcCacheEntry> n = dataStructure.findById(npcId);
            n.ifPresent(e -> e.getPlayerPrivateEntities().remove(playerUuid));
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    private static class DataStructure {

        /**
         * Kept beside idMap for chunk scans; reloadCache calls add only for ids absent from idMap,
         * so both hold the same entries.
         */
        private final List<NpcCacheEntry> entries = new ArrayList<>(0);

        private final Map<Integer, NpcCacheEntry> idMap = new HashMap<>();

        public void add(NpcCacheEntry entry) {
            if (entries.stream().noneMatch(e -> e.getId() == entry.getId())) {
                entries.add(entry);
            }
            idMap.put(entry.getId(), entry);
        }

        public Optional<NpcCacheEntry> findById(int id) {
            return Optional.ofNullable(idMap.get(id));
        }

        /**
         * Linear scan. Level is compared by reference and chunk by equals, and a null level or
         * chunk never matches.
         */
        public List<NpcCacheEntry> findAllInDimensionChunk(ECLevel level, ChunkPos chunk) {
            return entries.stream()
                    .filter(e -> e.getMainEntityLevel() != null && e.getMainEntityLevel() == level)
                    .filter(e -> e.getMainEntityChunk() != null && e.getMainEntityChunk().equals(chunk))
                    .toList();
        }

    }

}
