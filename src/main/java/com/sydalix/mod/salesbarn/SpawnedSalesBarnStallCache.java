package com.sydalix.mod.salesbarn;

import com.sydalix.mod.client.horse.EntityHorse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.StampedLock;

/**
 * Keeps track of which sales barn stalls are spawned in the world, in order to easily know which stalls
 * have a horse spawned and which stalls should have a horse spawned when the chunks load
 */
public class SpawnedSalesBarnStallCache {
    private static final SpawnedSalesBarnStallCache instance = new SpawnedSalesBarnStallCache();
    public static SpawnedSalesBarnStallCache getInstance() { return instance; }

    private final Map<Integer, EntityHorse> stalls;
    private final StampedLock lock;

    private SpawnedSalesBarnStallCache() {
        this.stalls = new HashMap<>();
        this.lock = new StampedLock();
    }

    /**
     * Replaces any horse already recorded for the same stall id.
     */
    public void add(EntityHorse horse) {
        long stamp = lock.writeLock();
        try {
            stalls.put(horse.getInternalId(), horse);
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    public EntityHorse get(int id) {
        long stamp = lock.readLock();
        try {
            return stalls.get(id);
        } finally {
            lock.unlockRead(stamp);
        }
    }

    /**
     * Returns a snapshot list, so callers may modify the cache while looping over it.
     */
    public List<EntityHorse> getAll() {
        long stamp = lock.readLock();
        try {
            return stalls.values().stream().toList();
        } finally {
            lock.unlockRead(stamp);
        }
    }

    /**
     * Removes by the horse's id, so a newer horse stored under the same id is removed as well.
     */
    public void remove(EntityHorse horse) {
        long stamp = lock.writeLock();
        try {
            stalls.remove(horse.getInternalId());
        } finally {
            lock.unlockWrite(stamp);
        }

    }
}
