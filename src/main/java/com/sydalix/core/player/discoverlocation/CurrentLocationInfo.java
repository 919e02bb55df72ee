/*
 * Holds the discover locations a position lies in, together with an address string built once at
 * construction. The list order carries meaning: the first entry is the primary location, and
 * address parts are taken in list order. A shared empty instance stands for being outside every
 * location.
 */
package com.sydalix.core.player.discoverlocation;

import com.sydalix.core.discoverlocation.DiscoverLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

public final class CurrentLocationInfo {
    private final List<DiscoverLocation> locations;
    /**
     * Fixed at construction from the locations list; null when there is no address to show.
     */
    private final String addressString;

    public CurrentLocationInfo(List<DiscoverLocation> locations) {
        this.locations = locations;
        this.addressString = buildAddress();
    }

    // Utils
    private String buildAddress() {
        if (locations.isEmpty()) {
            return null;
        }
        List<DiscoverLocation> toShow = locations.stream()
                .filter(Predicate.not(DiscoverLocation::isHideFromAddress))
                .toList();
        if (toShow.isEmpty()) {
            return null;
        }
        List<String> addressComponents = new ArrayList<>(toShow.size());
        for (DiscoverLocation location : toShow) {
            addressComponents.add(location.getName());
            if (location.isLastAddressComponent()) {
                break;
            }
        }
        return String.join(", ", addressComponents);
    }

    public List<DiscoverLocation> getLocations() {
        return locations;
    }

    /**
     * The first list entry is the primary one, so this depends on the caller's ordering.
     */
    public Optional<DiscoverLocation> primaryLocation() {
        if (locations.isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(locations.get(0));
    }

    public DiscoverLocation requirePrimaryLocation() {
        return primaryLocation().orElseThrow();
    }

    public boolean isInLocation() {
        return !locations.isEmpty();
    }

    public Optional<String> getAddressString() {
        return Optional.ofNullable(addressString);
    }

    /**
     * Only the list is compared because addressString is built from it.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null || obj.getClass() != this.getClass()) return false;
        CurrentLocationInfo that = (CurrentLocationInfo) obj;
        return Objects.equals(this.locations, that.locations);
    }

    @Override
    public int hashCode() {
        return Objects.hash(locations);
    }

    /**
     * Shared instance for the no-location case, with no address and no primary location.
     */
    private static final CurrentLocationInfo EMPTY = new CurrentLocationInfo(Collections.emptyList());
    public static CurrentLocationInfo empty() {
        return EMPTY;
    }
}
