/*
 * Reads and writes one horse's DirectionalCoordinate through the shared static
 * HorseLocationService. A read asks the service first and falls back to the coordinate stored on
 * the horse itself. Writes always go to the service.
 */
package com.sydalix.core.horse.location;

import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

import java.util.Optional;

/**
 * Utility class to provide access to a horse location through the underlying location service 
 * provider.
 */
public class HorseLocationAccessor extends AbstractHorseAccessor {

    /*

    ********************************************************************************************
                                        CDI INJECTIONS
    ********************************************************************************************

    */

    @Service
    private static HorseLocationService horseLocationService;

    /*

    ********************************************************************************************
                                        CONSTRUCTORS
    ********************************************************************************************

    */

    public HorseLocationAccessor(EQHorse horse) {
        // The horse is kept by AbstractHorseAccessor and is read below as the inherited horse
        // field.
        super(horse);
    }

    /*

    ********************************************************************************************
                                        ACCESSOR METHODS
    ********************************************************************************************

    */

    public Optional<DirectionalCoordinate> getLocation() {
        // Optional.or calls its supplier only when the service result is empty. A null horse
        // coordinate then yields an empty Optional rather than an exception.
        final var locationFromService = horseLocationService.getLocation(horse);

        // Fall back to the horse's own coordinate when the service has no location
        return locationFromService.or(() -> Optional.ofNullable(horse.getDirectionalCoordinate()));
    }

    /**
     * Only the service is updated, and the horse's own coordinate is left as it is.
     */
    public void setLocation(DirectionalCoordinate directionalCoordinate) {
        horseLocationService.setLocation(horse, directionalCoordinate);
    }

    /**
     * Teleporting is the same write as setLocation, with no extra step.
     */
    public void teleport(DirectionalCoordinate directionalCoordinate) {
        setLocation(directionalCoordinate);
    }

}
