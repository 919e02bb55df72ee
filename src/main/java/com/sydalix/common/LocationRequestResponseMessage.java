/*
 * Serializable message carrying a DirectionalCoordinate that may be null; hasLocation() reports
 * whether one is present.
 */
package com.sydalix.common;

import com.sydalix.common.coordinate.DirectionalCoordinate;

import java.io.Serializable;

public class LocationRequestResponseMessage implements Serializable {
    private final DirectionalCoordinate location;

    public LocationRequestResponseMessage(DirectionalCoordinate location) {
        this.location = location;
    }

    public DirectionalCoordinate getLocation() {
        return location;
    }

    public boolean hasLocation() {
        return location != null;
    }
}
