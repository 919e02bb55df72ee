/*
 * Collects one compass point from quest configuration. Coordinates arrive either as a Groovy
 * closure or as a location DTO and are converted through LocationTransformer; the invert flag can
 * also be set. The getters expose the result.
 */
package com.sydalix.core.quest;

import com.sydalix.api.common.APILocationDto;
import com.sydalix.api.common.configuration.quest.APIQuestCompassPointConfiguration;
import com.sydalix.base.location.LocationTransformer;
import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.common.coordinate.DirectionalCoordinate;

import groovy.lang.Closure;

public class QuestCompassPointConfiguration implements APIQuestCompassPointConfiguration {
    /**
     * Stays null until a coordinates call, and each later call replaces it.
     */
    private Coordinate coordinates;
    private boolean invert = false;

    @Service private static LocationTransformer locationTransformer;

    @Override
    public void coordinates(Closure<?> closure) {
        APILocationDto location = new APILocationDto();
        closure.setDelegate(location);
        // DELEGATE_FIRST resolves names in the closure against the DTO before the enclosing
        // script, so the closure's assignments fill the DTO.
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();
        coordinates(location);
    }

    @Override
    public void coordinates(APILocationDto location) {
        DirectionalCoordinate directionalCoordinate = locationTransformer.fromDto(location);
        // Keeps only x, y, z and world, and drops the direction from the transformed coordinate.
        coordinates = new Coordinate(directionalCoordinate.x(), directionalCoordinate.y(), directionalCoordinate.z(),
                directionalCoordinate.world());
    }

    @Override
    public void invert(boolean invert) {
        this.invert = invert;
    }

    @Override
    public void invert() {
        // The no-argument form, so a bare invert() in configuration turns inversion on.
        invert(true);
    }

    public Coordinate getCoordinates() {
        return coordinates;
    }

    public boolean isInvert() {
        return invert;
    }
}
