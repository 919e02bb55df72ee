/*
 * Holds a spawn point's id, name and DirectionalCoordinate location, all final. Unlike most
 * entities here it defines no key, equals or hashCode, so two instances are equal only when they
 * are the same object.
 */
package com.sydalix.core.spawn;

import com.sydalix.common.coordinate.DirectionalCoordinate;

/**
 * The active spawn point players are sent to.
 */
public class SpawnPoint {
    private final int id;
    private final String name;
    private final DirectionalCoordinate location;

    public SpawnPoint(int id, String name, DirectionalCoordinate location) {
        this.id = id;
        this.name = name;
        this.location = location;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public DirectionalCoordinate getLocation() {
        return location;
    }
}
