/*
 * Records when each player last teleported each horse, holding at most one timestamp per player
 * and horse pair. Reads and writes take a StampedLock because a Timer thread started by the
 * constructor also purges old entries. logPlayerTeleportHorse inserts a pair or refreshes its
 * timestamp in milliseconds, and getTimePlayerLastTeleportedHorse returns it until the purge drops
 * it.
 */
package com.sydalix.mod.horse.entity;

import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.StampedLock;

public class HorseTeleportTimeCache {

    private static final HorseTeleportTimeCache instance = new HorseTeleportTimeCache();

    public static HorseTeleportTimeCache getInstance() {
        return instance;
    }

    /**
     * Linear list searched by stream; only touch it while holding lock.
     */
    private final List<PlayerHorseTeleport> playerHorseTeleports = new ArrayList<>();
    private final StampedLock lock = new StampedLock();

    private HorseTeleportTimeCache() {
        startClearTask();
    }

    // every minute, drop entries older than 60 seconds
    private void startClearTask() {
        // java.util.Timer runs the purge on its own thread, first after one minute and then every
        // minute.
        Timer timer = new Timer();
        long delay = ApplicationConstants.MILLISECONDS_IN_MINUTE;
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                removeOldEntries();
            }
        }, delay, delay);
    }

    private void removeOldEntries() {
        long stamp = lock.writeLock();
        try {
            // Runs only each minute, so an entry written just after a sweep is about 60 seconds
            // old at the next sweep and can survive nearly two minutes; callers must check age
            // themselves.
            playerHorseTeleports.removeIf(t -> DateUtils.secondsSince(t.getTimeStamp()) > 60);
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    public void logPlayerTeleportHorse(int playerId, int horseId) {
        long stamp = lock.writeLock();
        try {
            // The lookup and insert happen under one write lock, so two calls cannot add duplicate
            // entries for the same pair.
            Optional<PlayerHorseTeleport> existing = findTeleportByPlayerAndHorse(playerId, horseId);
            if (existing.isPresent()) {
                existing.get().setTimeStamp(System.currentTimeMillis());
            } else  {
                PlayerHorseTeleport newTeleport = new PlayerHorseTeleport(playerId, horseId, System.currentTimeMillis());
                playerHorseTeleports.add(newTeleport);
            }
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    public Optional<Long> getTimePlayerLastTeleportedHorse(int playerId, int horseId) {
        long stamp = lock.readLock();
        try {
            // Empty when the pair was never logged or has been purged; the value is epoch
            // milliseconds from System.currentTimeMillis.
            return findTeleportByPlayerAndHorse(playerId, horseId).map(PlayerHorseTeleport::getTimeStamp);
        } finally {
            lock.unlockRead(stamp);
        }
    }

    /**
     * Callers must already hold lock; returns the first matching pair.
     */
    private Optional<PlayerHorseTeleport> findTeleportByPlayerAndHorse(int playerId, int horseId) {
        return playerHorseTeleports.stream()
                .filter(t -> t.getPlayerId() == playerId && t.getHorseId() == horseId)
                .findFirst();
    }

    private static final class PlayerHorseTeleport {

        private final int playerId;
        private final int horseId;
        private long timeStamp;

        private PlayerHorseTeleport(int playerId, int horseId, long timeStamp) {
            this.playerId = playerId;
            this.horseId = horseId;
            this.timeStamp = timeStamp;
        }

        public int getPlayerId() {
            return playerId;
        }

        public int getHorseId() {
            return horseId;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        /**
         * Identity is the player and horse pair; the timestamp takes no part.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PlayerHorseTeleport that = (PlayerHorseTeleport) o;
            return playerId == that.playerId && horseId == that.horseId;
        }

        @Override
        public int hashCode() {
            return Objects.hash(playerId, horseId);
        }
    }

}
