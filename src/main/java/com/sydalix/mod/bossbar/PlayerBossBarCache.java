/*
 * Process-wide singleton that maps a player UUID to the UUID of the boss bar last recorded for
 * them. A plain HashMap is guarded by a StampedLock: get takes the shared read lock so lookups can
 * overlap, while set and remove take the exclusive write lock. Each unlock sits in a finally
 * block, so an exception cannot leave the lock held.
 */
package com.sydalix.mod.bossbar;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.locks.StampedLock;

public class PlayerBossBarCache {
    private static final PlayerBossBarCache instance = new PlayerBossBarCache();

    public static PlayerBossBarCache getInstance() {
        return instance;
    }

    private final Map<UUID, UUID> playerBossBarMap = new HashMap<>();
    private final StampedLock lock = new StampedLock();

    private PlayerBossBarCache() {}

    public void set(UUID playerUuid, UUID bossBarUuid) {
        long stamp = this.lock.writeLock();
        try {
            this.playerBossBarMap.put(playerUuid, bossBarUuid);
        } finally {
            this.lock.unlockWrite(stamp);
        }
    }

    /**
     * An empty result means no bar is recorded, which BossBarServiceImpl treats as nothing to
     * clear.
     */
    public Optional<UUID> get(UUID playerUuid) {
        long stamp = this.lock.readLock();
        try {
            var bossBarUuid = this.playerBossBarMap.get(playerUuid);
            return Optional.ofNullable(bossBarUuid);
        } finally {
            this.lock.unlockRead(stamp);
        }
    }

    public void remove(UUID playerUuid) {
        long stamp = this.lock.writeLock();
        try {
            this.playerBossBarMap.remove(playerUuid);
        } finally {
            this.lock.unlockWrite(stamp);
        }
    }
}
