package com.sydalix.core.horse.location;

import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.horse.EQHorse;

import java.util.Optional;

/**
 * CDI implementation for handling horse location logic for underlying providers.
 */
public interface HorseLocationService {

    /**
     * Returns empty when the provider has no location for this horse.
     */
    Optional<DirectionalCoordinate> getLocation(EQHorse horse);

    /**
     * Stores the horse's new location with the provider.
     */
    void setLocation(EQHorse horse, DirectionalCoordinate directionalCoordinate);

}
