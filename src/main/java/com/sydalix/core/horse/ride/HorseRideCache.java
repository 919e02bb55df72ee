/*
 * Process-wide store of ride records keyed by player id, holding at most one record per player.
 * Every access goes through a StampedLock: writes are exclusive, and reads share the read lock.
 */
package com.sydalix.core.horse.ride;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.StampedLock;

public class HorseRideCache {

    private final Map<Integer, PlayerRideRecord> recordMap;
    private final StampedLock lock;

    private HorseRideCache() {
        this.recordMap = new HashMap<>();
        this.lock = new StampedLock();
    }

    public void addRideRecord(int playerId, PlayerRideRecord playerRideRecord) {
        long stamp = lock.writeLock();
        try {
            // A second record for the same player replaces the first.
            recordMap.put(playerId, playerRideRecord);
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    public PlayerRideRecord getRideRecord(int playerId) {
        long stamp = lock.readLock();
        try {
            // Returns null when the player has no record.
            return recordMap.get(playerId);
        } finally {
            lock.unlockRead(stamp);
        }
    }

    public void removeRideRecord(int playerId) {
        long stamp = lock.writeLock();
        try {
            recordMap.remove(playerId);
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    /**
     * Eager single instance, created when the class loads; the private constructor keeps any other
     * from being made.
     */
    private static final HorseRideCache instance = new HorseRideCache();
    public static HorseRideCache getInstance() { return instance; }
}
