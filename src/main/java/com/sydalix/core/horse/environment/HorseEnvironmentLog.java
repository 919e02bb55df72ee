package com.sydalix.core.horse.environment;

import com.sydalix.common.EnvironmentType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.locks.StampedLock;

/**
 * Append-only log of environment changes; each entry lasts until the next entry or until now.
 */
public class HorseEnvironmentLog {

    private final List<LogEntry> entries;
    private final StampedLock lock;

    public HorseEnvironmentLog() {
        entries = new ArrayList<>();
        lock = new StampedLock();
    }

    public void logEnvironmentChange(EnvironmentType newEnvironment) {
        // Writes take the exclusive lock, so a reader never sees the list mid-append.
        long stamp = lock.writeLock();
        try {
            LogEntry entry = new LogEntry(newEnvironment, new Date());
            entries.add(entry);
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    /**
     * Sums the time spent in the given type from since to now, cutting off anything before since.
     */
    public Duration getDurationForTypeSince(EnvironmentType type, Date since) {
        long stamp = lock.readLock();
        try {
            long totalMillis = 0;

            for (int i = 0; i < entries.size(); i++) {
                LogEntry entry = entries.get(i);
                if (entry.type() != type) continue;

                // Get the later date between the entry start date and the passed in date
                Date effectiveEntryStartTime = entry.time().before(since) ? since : entry.time();

                // Get the end time as either the next entry time or the current date if this is the last one.
                // An entry that ended before the passed in date contributes nothing.
                Optional<LogEntry> next = entries.size() - 1 > i ? Optional.of(entries.get(i + 1)) : Optional.empty();
                // For the last entry the interval runs to now. An end at or before since is
                // clamped to since, so an entry that ended earlier adds zero.
                Date effectiveEndTime = next.isPresent() ? (next.get().time().after(since) ? next.get().time() : since) : new Date();

                long millis = effectiveEndTime.getTime() - effectiveEntryStartTime.getTime();

                totalMillis += millis;
            }

            // Returns zero when the log is empty or holds no entry of this type.
            return Duration.ofMillis(totalMillis);
        } finally {
            lock.unlockRead(stamp);
        }
    }

    private record LogEntry(EnvironmentType type, Date time) {}
}
