/*
 * Bridges a player's location to the API DTO. Reads go from the accessor through
 * LocationTransformer to an APILocationDto. Writes convert the DTO back to a DirectionalCoordinate
 * and teleport. The closure form of teleport fills a new DTO from a Groovy closure and then takes
 * the same write path.
 */
package com.sydalix.core.player.location;

import com.sydalix.api.common.APIEntityLocationDto;
import com.sydalix.api.common.APILocationDto;
import com.sydalix.base.location.LocationTransformer;
import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.DirectionalCoordinate;

import groovy.lang.Closure;

import java.util.Optional;

public class APIPlayerLocation implements APIEntityLocationDto {

    private final PlayerLocationAccessor playerLocationAccessor;

    @Service
    private static LocationTransformer locationTransformer;

    public APIPlayerLocation(PlayerLocationAccessor playerLocationAccessor) {
        this.playerLocationAccessor = playerLocationAccessor;
    }

    /**
     * Returns null when the accessor reports no current location.
     */
    @Override
    public APILocationDto getCurrent() {
        Optional<DirectionalCoordinate> location = playerLocationAccessor.getCurrent();
        return location
                .map(locationTransformer::toDto)
                .orElse(null);
    }

    @Override
    public void setCurrent(APILocationDto location) {
        DirectionalCoordinate coordinate = locationTransformer.fromDto(location);
        playerLocationAccessor.teleport(coordinate);
    }

    /**
     * Goes through setCurrent, so the closure path converts and teleports the same way a direct
     * DTO write does.
     */
    @Override
    public void teleport(Closure<?> config) {
        APILocationDto location = buildLocation(config);
        setCurrent(location);
    }

    /**
     * DELEGATE_FIRST makes names used in the closure resolve against the new DTO before the
     * closure's owner, so a property assignment inside the closure lands on the DTO. The closure
     * runs once, and the filled DTO is returned.
     */
    private APILocationDto buildLocation(Closure<?> closure) {
        APILocationDto location = new APILocationDto();

        closure.setDelegate(location);
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();
        return location;
    }
}
