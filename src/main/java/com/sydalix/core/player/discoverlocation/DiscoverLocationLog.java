/*
 * Records that a player found a location and when, identified by the pair of location and player.
 */
package com.sydalix.core.player.discoverlocation;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

public class DiscoverLocationLog implements RepositoryEntity<DiscoverLocationLogKey> {

    private final DiscoverLocationLogKey key;
    /**
     * Milliseconds since the epoch; the discovery code sets it from System.currentTimeMillis.
     */
    private final long timeStamp;

    public DiscoverLocationLog(int locationId, int playerId, long timeStamp) {
        this.key = new DiscoverLocationLogKey(locationId, playerId);
        this.timeStamp = timeStamp;
    }

    @Override
    public DiscoverLocationLogKey getKey() {
        return key;
    }

    public int getLocationId() {
        return getKey().getLocationId();
    }

    public int getPlayerId() {
        return getKey().getPlayerId();
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Identity is the key alone, so two logs for the same location and player are equal even when
     * their timestamps differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DiscoverLocationLog that = (DiscoverLocationLog) o;
        return Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }
}
