package com.sydalix.mod.salesbarn;

import com.sydalix.common.util.DateUtils;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.salesbarn.SalesBarnSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Gives one player at a time a time-limited claim on a stall's purchase menu. All access is
 * synchronized on the singleton.
 */
public class StallLockHandler {
    private static final StallLockHandler instance = new StallLockHandler();
    public static StallLockHandler getInstance() { return instance; }

    private final Map<Integer, LockEntry> map;

    private StallLockHandler() {
        map = new HashMap<>();
    }

    /**
     * Locks the sales barn stall for a player, if it is not locked for a different player.
     *
     * @param stallId the id of the stall to attempt to lock
     * @param player the player attempting to lock the stall
     * @return a long representing the server time for when the lock will expire, or empty if the stall is locked
     *         for a different player
     */
    public synchronized Optional<Long> tryLockStallForPlayer(int stallId, ECPlayer player) {
        LockEntry lock = map.get(stallId);
        if (lock != null) {
            // An expired lock falls through both checks and is overwritten by the new lock below.
            if (isLockActiveForPlayer(lock, player)) {
                return Optional.of(lock.expiry());
            } else if (isLockActiveForDifferentPlayer(lock, player)) {
                return Optional.empty();
            }
        }

        // Expiry is in epoch milliseconds. For example, with 60 lock seconds at time T the expiry
        // is T plus 60000.
        long expiry = DateUtils.futureSecondsOffset(SalesBarnSettings.getStallLockSeconds().intValue()).getTime();
        LockEntry newLock = new LockEntry(player, expiry);
        map.put(stallId, newLock);
        return Optional.of(newLock.expiry());
    }

    /**
     * Determines if the sales barn stall is locked for the player
     *
     * @param stallId the id of the stall to check
     * @param player the player to check the lock for
     * @return true if the stall is locked for the player, false otherwise
     */
    public synchronized boolean isStallLockedForPlayer(int stallId, ECPlayer player) {
        LockEntry lock = map.get(stallId);
        // An expired lock counts as not locked, even while its entry remains in the map.
        return lock != null && isLockActiveForPlayer(lock, player);
    }

    private boolean isLockActiveForPlayer(LockEntry lock, ECPlayer player) {
        return lock.isActive() &&
            lock.player().getId() == player.getId();
    }

    private boolean isLockActiveForDifferentPlayer(LockEntry lock, ECPlayer player) {
        return lock.isActive() &&
            lock.player.getId() != player.getId();
    }

    /**
     * Unlocks a sales barn stall for a player; will not do anything if the stall is not locked for the player
     *
     * @param stallId the id of the stall to unlock
     * @param player the player to unlock it for
     */
    public synchronized void unlockStall(int stallId, ECPlayer player) {
        LockEntry lock = map.get(stallId);
        // Only the owner can remove a lock; an expired entry of another player stays until it is
        // overwritten.
        if (lock != null && lock.player().getId() == player.getId()) {
            map.remove(stallId);
        }
    }

    /**
     * Expiry is an absolute time; the entry is active only while that time lies in the future.
     */
    private record LockEntry(ECPlayer player, long expiry) {
        boolean isActive() {
            return DateUtils.isInFuture(expiry);
        }
    }
}
