/*
 * Immutable navigator entry keyed by a UUID, bundling a display name and description with the
 * directional coordinate it leads to. Equality and hashing use only the id.
 */
package com.sydalix.core.navigator;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.coordinate.DirectionalCoordinate;

import java.util.Objects;
import java.util.UUID;

/**
 * An enabled place listed in the navigator, with the coordinate it points to.
 */
public class NavigatorItem implements RepositoryEntity<UUID> {
    private final UUID id;
    private final String name;
    private final String description;
    private final DirectionalCoordinate coordinate;

    public NavigatorItem(UUID id, String name, String description, DirectionalCoordinate coordinate) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.coordinate = coordinate;
    }

    @Override
    public UUID getKey() {
        // Returns the same UUID as getId, so the repository key and equality agree.
        return id;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public DirectionalCoordinate getCoordinate() {
        return coordinate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NavigatorItem that = (NavigatorItem) o;
        // Objects.equals lets two items with a null id compare equal instead of throwing. Name,
        // description and coordinate play no part.
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
