/*
 * Keeps pending teleport requests in a single shared list guarded by a StampedLock. Writes happen
 * under the write lock and lookups under the read lock. A background Timer purges expired requests
 * periodically. Lookups also skip expired entries themselves, so a request past its timeout is
 * never returned even before the purge runs.
 */
package com.sydalix.mod.teleport;

import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.ThreadUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.StampedLock;
import java.util.function.Predicate;

public class TpoRequestCache {

    /**
     * Created eagerly when the class loads, which also starts the clear-out timer at that point.
     */
    private static final TpoRequestCache instance = new TpoRequestCache();

    public static TpoRequestCache getInstance() {
        return instance;
    }

    private final List<TpoRequest> requests;
    private final StampedLock lock;

    private TpoRequestCache() {
        requests = new ArrayList<>();
        lock = new StampedLock();
        startRequestClearOut();
    }

    public void addRequest(TpoRequest request) {
        long stamp = lock.writeLock();
        try {
            requests.add(request);
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    /**
     * Returns the request with the earliest time among unexpired ones targeting playerId, or empty
     * if none qualify.
     */
    public Optional<TpoRequest> findOldestRequestForPlayer(int playerId) {
        long stamp = lock.readLock();
        try {
            return requests.stream()
                    .filter(r -> r.targetPlayer().getId() == playerId)
                    .filter(Predicate.not(this::hasRequestExpired))
                    .min(Comparator.comparing(TpoRequest::time));
        } finally {
            lock.unlockRead(stamp);
        }
    }

    public void removeRequest(TpoRequest request) {
        long stamp = lock.writeLock();
        try {
            requests.remove(request);
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    private void startRequestClearOut() {
        // For the default 30 seconds this gives 30000 ms: the first purge runs 30 s after
        // construction and then every 30 s. A request may therefore stay in the list until almost
        // twice the timeout, but it is filtered out of lookups once expired.
        long millis = TeleportSettings.getTpoRequestTimeoutSeconds() * 1_000L;
        new Timer(ThreadUtils.threadName("tpo-request-clear-out"))
                .schedule(new TimerTask() {
                    @Override
                    public void run() {
                        TpoRequestCache.this.clearOutOldRequests();
                    }
                }, millis, millis);
    }

    /**
     * Collects the expired requests first and then removes them, all under one write lock, so no
     * lookup sees a half-purged list.
     */
    private void clearOutOldRequests() {
        long stamp = lock.writeLock();
        try {
            List<TpoRequest> toRemove = requests.stream()
                    .filter(this::hasRequestExpired)
                    .toList();
            requests.removeAll(toRemove);
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    private boolean hasRequestExpired(TpoRequest request) {
        // The comparison is strictly greater, so with a 30 s timeout a request aged exactly 30 s
        // is still live.
        return DateUtils.secondsSince(request.time()) > TeleportSettings.getTpoRequestTimeoutSeconds();
    }

}
