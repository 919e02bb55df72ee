/*
 * Keeps per-player discovery state, namely the current location snapshot and the time of the last
 * location check. Questions about found locations are passed to the shared session service.
 */
package com.sydalix.core.player.discoverlocation;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

import java.util.List;

public class PlayerDiscoverLocationAccessor extends AbstractPlayerAccessor {

    private CurrentLocationInfo currentLocation = CurrentLocationInfo.empty();
    /**
     * Starts at construction time, so the first elapsed reading counts from when the accessor was
     * created.
     */
    private long lastLocationCheck = System.currentTimeMillis();

    public PlayerDiscoverLocationAccessor(CorePlayer player) {
        super(player);
    }

    public CurrentLocationInfo getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(CurrentLocationInfo currentLocation) {
        this.currentLocation = currentLocation;
    }

    /**
     * Static and injected, so every accessor shares one session.
     */
    @Service
    private static PlayerDiscoverLocationSession playerDiscoverLocationSession;

    public boolean hasPlayerFoundLocation(int locationId) {
        return playerDiscoverLocationSession.hasPlayerFoundLocation(player, locationId);
    }

    /**
     * Returns true for an empty list, as allMatch does, and runs a separate session lookup for
     * each id.
     */
    public boolean hasFoundLocations(List<Integer> locationIds) {
        return locationIds.stream().allMatch(this::hasPlayerFoundLocation);
    }

    public long getMillisSinceLastLocationCheck() {
        return System.currentTimeMillis() - this.lastLocationCheck;
    }

    public void setLocationCheckPerformed() {
        this.lastLocationCheck = System.currentTimeMillis();
    }

}
