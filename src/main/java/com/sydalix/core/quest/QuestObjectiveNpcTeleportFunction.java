/*
 * Groovy-callable function that captures a teleport destination. When the first argument is a
 * closure, it runs against a fresh location DTO, and the result is converted to a directional
 * coordinate that the getter later returns.
 */
package com.sydalix.core.quest;

import com.sydalix.api.common.APILocationDto;
import com.sydalix.base.location.LocationTransformer;
import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.DirectionalCoordinate;

import groovy.lang.Closure;

public class QuestObjectiveNpcTeleportFunction extends Closure<Void> {
    /**
     * Null until a call with a closure, and each such call overwrites it.
     */
    private       DirectionalCoordinate directionalCoordinate;

    @Service private static LocationTransformer locationTransformer;

    public QuestObjectiveNpcTeleportFunction() {super(null);}

    @Override
    public Void call(Object... args) {
        // A call with no arguments, or with a first argument that is not a closure, is ignored and
        // keeps the previous coordinate.
        if (args.length >= 1) {
            Object value = args[0];
            if (value instanceof Closure<?>) {
                APILocationDto location = new APILocationDto();
                Closure<?> locationClosure = (Closure<?>) value;
                locationClosure.setDelegate(location);
                locationClosure.setResolveStrategy(Closure.DELEGATE_FIRST);
                locationClosure.call();
                directionalCoordinate = locationTransformer.fromDto(location);
            }
        }
        // Always null; callers read the result through getDirectionalCoordinate.
        return null;
    }

    public DirectionalCoordinate getDirectionalCoordinate() {
        return directionalCoordinate;
    }
}
