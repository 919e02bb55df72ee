/*
 * Composite identity of a discovery log, pairing a location id with a player id. It compares by
 * value so it can serve as a repository key.
 */
package com.sydalix.core.player.discoverlocation;

public class DiscoverLocationLogKey {

    private final int locationId;
    private final int playerId;

    public DiscoverLocationLogKey(int locationId, int playerId) {
        this.locationId = locationId;
        this.playerId = playerId;
    }

    public int getLocationId() {
        return locationId;
    }

    public int getPlayerId() {
        return playerId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DiscoverLocationLogKey that = (DiscoverLocationLogKey) o;

        if (locationId != that.locationId) return false;
        return playerId == that.playerId;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier mix, so location 2 with player 5 gives 31*2+5 = 67.
        // Swapping the ids gives 31*5+2 = 157.
        int result = locationId;
        result = 31 * result + playerId;
        return result;
    }
}
