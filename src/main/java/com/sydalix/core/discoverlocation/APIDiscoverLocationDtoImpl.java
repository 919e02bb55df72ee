/*
 * Exposes a DiscoverLocation through the APIDiscoverLocationDto interface by forwarding each
 * getter to the wrapped location, so every call reads the location again instead of using values
 * stored here.
 */
package com.sydalix.core.discoverlocation;

import com.sydalix.api.common.APIDiscoverLocationDto;

import java.util.Objects;

public class APIDiscoverLocationDtoImpl implements APIDiscoverLocationDto {

    private final DiscoverLocation discoverLocation;

    public APIDiscoverLocationDtoImpl(DiscoverLocation discoverLocation) {
        this.discoverLocation = discoverLocation;
    }

    @Override
    public int getId() {
        return this.discoverLocation.getId();
    }

    @Override
    public String getName() {
        return this.discoverLocation.getName();
    }

    @Override
    public String getDescription() {
        return this.discoverLocation.getDescription();
    }

    @Override
    public int getWeight() {
        return this.discoverLocation.getWeight();
    }

    @Override
    public int getXpReward() {
        return this.discoverLocation.getXpReward();
    }

    /**
     * Returns the wrapped DiscoverLocation itself rather than an API view of it.
     */
    public DiscoverLocation getDiscoverLocation() {
        return discoverLocation;
    }

    @Override
    public boolean equals(Object o) {
        // Two wrappers are equal only when they are of exactly the same class and wrap equal
        // locations, so a subclass instance never equals this one; hashCode hashes the same
        // wrapped object to stay consistent.
        if (o == null || getClass() != o.getClass()) return false;
        APIDiscoverLocationDtoImpl that = (APIDiscoverLocationDtoImpl) o;
        return Objects.equals(discoverLocation, that.discoverLocation);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(discoverLocation);
    }

    @Override
    public String toString() {
        return getName();
    }

}
