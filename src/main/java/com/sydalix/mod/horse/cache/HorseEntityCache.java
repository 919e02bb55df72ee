/*
 * Indexes living horses by id in one shared instance, pairing each record with its last known
 * level and chunk and, while it is loaded, its live entity. initializeCache fills the index once
 * from the repository; other calls attach or detach entities, change locations and remove horses.
 * Lookups take the StampedLock's read lock and changes take its write lock.
 */
package com.sydalix.mod.horse.cache;

import com.sydalix.cdi.Service;
import com.sydalix.common.ECLevel;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.mod.client.horse.EntityHorse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.locks.StampedLock;

import net.minecraft.world.level.ChunkPos;

public final class HorseEntityCache {
    private static final HorseEntityCache instance = new HorseEntityCache();

    public static HorseEntityCache getInstance() {
        return instance;
    }

    /**
     * Holds every entry and is only touched while the lock below is held.
     */
    private final DataStructure dataStructure;
    /**
     * StampedLock is not reentrant, so no method here may call another locking method while it
     * holds a stamp.
     */
    private final StampedLock lock;
    /**
     * Read and written only inside the synchronized initializeCache, so concurrent first calls
     * load the repository once.
     */
    private boolean initialized;

    @Service
    private static HorseRepository horseRepository;

    private HorseEntityCache() {
        initialized = false;
        dataStructure = new DataStructure();
        lock = new StampedLock();
    }

    public synchronized void initializeCache() {
        if (initialized) {
            return;
        }

        // Held across the whole repository load so that readers never see a half-filled cache.
        final long stamp = lock.writeLock();

        try {
            final List<EQHorse> livingHorses = horseRepository.findAllLivingHorses();
            for (EQHorse horse : livingHorses) {
                final DirectionalCoordinate location = horse.getDirectionalCoordinate();
                if (location != null) {
                    dataStructure.addHorse(new HorseCacheEntry(horse));
                }
            }
        } finally {
            lock.unlockWrite(stamp);
        }

        initialized = true;
    }

    /**
     * Attaches the live entity to the entry that has the entity's internal id; entities without
     * horse data, or with no cached entry, are ignored rather than added.
     */
    public void addEntityForHorse(EntityHorse entity) {
        if (entity.getHorseData() == null) {
            return;
        }

        final long stamp = lock.writeLock();
        try {
            dataStructure
                .findById(entity.getInternalId())
                .ifPresent(e -> e.setEntity(entity));
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    /**
     * Moves a known horse to a new level and chunk; an unknown horse is instead added as a new
     * entry built from the horse record.
     */
    public void updateLocation(EQHorse horse, ECLevel level, ChunkPos pos) {
        final long stamp = lock.writeLock();
        try {
            Optional<HorseCacheEntry> entry = this.dataStructure.findById(horse.getId());
            if (entry.isPresent()) {
                final HorseCacheEntry e = entry.get();
                e.setLevel(level);
                e.setChunkPos(pos);
            } else {
                final HorseCacheEntry e = new HorseCacheEntry(horse);
                dataStructure.addHorse(e);
            }
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    /**
     * True only when an entry exists and has a live entity attached.
     */
    public boolean isHorseActive(int id) {
        final long stamp = lock.readLock();
        try {
            final Optional<HorseCacheEntry> horse = dataStructure.findById(id);
            return horse.filter(HorseCacheEntry::active).isPresent();
        } finally {
            lock.unlockRead(stamp);
        }
    }

    /**
     * Returns the shared entry itself, so reads or setters on it after this method returns run
     * outside the lock.
     */
    public Optional<HorseCacheEntry> getEntityForHorse(int id) {
        final long stamp = lock.readLock();
        try {
            return dataStructure.findById(id);
        } finally {
            lock.unlockRead(stamp);
        }
    }

    public List<EQHorse> getActiveHorses() {
        final long stamp = lock.readLock();
        try {
            return dataStructure.findAllActive().stream().map(HorseCacheEntry::getHorse).toList();
        } finally {
            lock.unlockRead(stamp);
        }
    }

    /**
     * Matches by level identity and chunk equality; entries whose location was cleared never
     * match.
     */
    public List<EQHorse> getHorsesInDimensionChunk(ECLevel level, ChunkPos chunkPos) {
        final long stamp = lock.readLock();
        try {
            return dataStructure.findAllInDimensionChunk(level, chunkPos).stream().map(HorseCacheEntry::getHorse).toList();
        } finally {
            lock.unlockRead(stamp);
        }
    }

    /**
     * Drops the entry from both the list and the id map, so later lookups and scans no longer see
     * it.
     */
    public void removeHorse(EQHorse horse) {
        final long stamp = lock.writeLock();
        try {
            dataStructure.removeHorse(horse.getId());
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    /**
     * Keeps the entry but clears its entity, level and chunk, making it inactive and absent from
     * chunk queries.
     */
    public void removeLocationDataForHorse(int id) {
        final long stamp = lock.writeLock();
        try {
            final Optional<HorseCacheEntry> horse = dataStructure.findById(id);
            horse.ifPresent(HorseCacheEntry::clearEntityData);
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    public void removeEntityForHorse(int id) {
        final long stamp = lock.writeLock();
        try {
            final Optional<HorseCacheEntry> h = dataStructure.findById(id);
            h.ifPresent(HorseCacheEntry::removeEntity);
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    /**
     * Pairs an insertion-ordered list for scans with a map for constant-time id lookups; both must
     * be changed together.
     */
    private static class DataStructure {
        private final List<HorseCacheEntry> entries = new ArrayList<>(0);
        private final Map<Integer, HorseCacheEntry> idMap = new HashMap<>();

        /**
         * Adding an id twice leaves both entries in the list, while the map keeps only the newer
         * one.
         */
        public void addHorse(HorseCacheEntry horse) {
            entries.add(horse);
            idMap.put(horse.getId(), horse);
        }

        public Optional<HorseCacheEntry> findById(int id) {
            return Optional.ofNullable(idMap.get(id));
        }

        public List<HorseCacheEntry> findAllActive() {
            return entries.stream().filter(HorseCacheEntry::active).toList();
        }

        public List<HorseCacheEntry> findAllInDimensionChunk(ECLevel level, ChunkPos chunkPos) {
            return entries
                .stream()
                .filter(e -> e.getLevel() != null && e.getLevel() == level)
                .filter(e -> e.getChunkPos() != null && e.getChunkPos().equals(chunkPos))
                .toList();
        }

        /**
         * Removes every list entry with this id, duplicates included, and then the map entry.
         */
        public void removeHorse(int id) {
            entries.removeIf(h -> h.getId() == id);
            idMap.remove(id);
        }
    }
}
