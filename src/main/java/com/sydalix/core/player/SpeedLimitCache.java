/*
 * Process-wide singleton map from an Integer ID to a speed limit. A StampedLock guards the map, so
 * several readers can look up values at the same time while a write takes exclusive access.
 */
package com.sydalix.core.player;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.locks.StampedLock;

public class SpeedLimitCache {

    private static final SpeedLimitCache instance = new SpeedLimitCache();

    public static SpeedLimitCache getInstance() {
        return instance;
    }

    private final Map<Integer, Float> speedLimitMap = new HashMap<>();
    private final StampedLock lock = new StampedLock();

    private SpeedLimitCache() {
    }

    public Optional<Float> getCurrentSpeedLimit(Integer id) {
        long stamp = lock.readLock();
        try {
            // Returns empty when no limit is stored for the ID, and also when null was stored as
            // the value.
            Float speed = speedLimitMap.get(id);
            return Optional.ofNullable(speed);
        } finally {
            lock.unlockRead(stamp);
        }
    }

    /**
     * Replaces any earlier value for the ID. This class never removes entries.
     */
    public void setCurrentSpeed(Integer id, Float speed) {
        long stamp = lock.writeLock();
        try {
            speedLimitMap.put(id, speed);
        } finally {
            lock.unlockWrite(stamp);
        }
    }
}
