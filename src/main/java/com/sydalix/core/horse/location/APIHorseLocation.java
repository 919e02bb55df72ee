/*
 * Exposes a horse's location to the Groovy-facing API as location DTOs. Reads and writes go
 * through the HorseLocationAccessor given at construction. The static LocationTransformer converts
 * between APILocationDto and the accessor's coordinate type in both directions. teleport lets a
 * script fill in a new DTO through a closure and then stores it the same way setCurrent does.
 */
package com.sydalix.core.horse.location;

import com.sydalix.api.common.APIEntityLocationDto;
import com.sydalix.api.common.APILocationDto;
import com.sydalix.base.location.LocationTransformer;
import com.sydalix.cdi.Service;

import groovy.lang.Closure;

public class APIHorseLocation implements APIEntityLocationDto {

    /**
     * Every read and write for this horse goes through this accessor, so this class keeps no
     * location state of its own.
     */
    private final HorseLocationAccessor horseLocationAccessor;

    /*

    ********************************************************************************************
                                        CDI INJECTIONS
    ********************************************************************************************

    */

    @Service
    private static LocationTransformer locationTransformer;

    /*

    ********************************************************************************************
                                        CONSTRUCTORS
    ********************************************************************************************

    */

    public APIHorseLocation(HorseLocationAccessor horseLocationAccessor) {
        this.horseLocationAccessor = horseLocationAccessor;
    }

    /*

    ********************************************************************************************
                                        CONTRACT IMPLEMENTATION
    ********************************************************************************************

    */

    @Override
    public APILocationDto getCurrent() {
        // When the accessor finds no location, the empty Optional becomes null for the caller
        // instead of a DTO.
        final var location = horseLocationAccessor.getLocation();
        return location //
                .map(locationTransformer::toDto) //
                .orElse(null);
    }

    @Override
    public void setCurrent(APILocationDto location) {
        // The DTO is converted first and the result is handed to the accessor unchanged.
        final var coordinate = locationTransformer.fromDto(location);
        horseLocationAccessor.setLocation(coordinate);
    }

    /*

    ********************************************************************************************
                                        ADDITIONAL METHODS
    ********************************************************************************************

    */

    @Override
    public void teleport(Closure<?> settings) {
        // The DTO is fully built before anything is stored, so the closure never sees a
        // half-applied location.
        final var location = buildLocation(settings);
        setCurrent(location);
    }

    private APILocationDto buildLocation(Closure<?> settings) {
        final var location = new APILocationDto();
        // With DELEGATE_FIRST, names used in the closure resolve against the new DTO before the
        // closure's owner. An assignment in the script therefore sets a DTO field.
        settings.setDelegate(location);
        settings.setResolveStrategy(Closure.DELEGATE_FIRST);
        // The delegate and strategy must be set before the call, or the closure's assignments
        // would not reach the DTO.
        settings.call();
        return location;
    }

}
