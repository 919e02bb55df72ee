/*
 * Describes a discoverable area: its world area, text, XP reward, and display and announcement
 * flags, as an immutable entity keyed by id. Every field is final and set once in the constructor,
 * so changing any of them means building a new object. Equality and hashing use the id alone,
 * matching getKey.
 */
package com.sydalix.core.discoverlocation;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.base.worldarea.WorldArea;

import java.util.Objects;

/**
 * A published area a player can discover by entering it, for an XP reward.
 */
public class DiscoverLocation implements RepositoryEntity<Integer> {
    private final int id;
    private final String name;
    private final String identifier;
    private final String description;
    private final int weight;
    private final int xpReward;
    /**
     * The area a player enters to discover this location; the reference passed in is kept as is.
     */
    private final WorldArea worldArea;
    /**
     * The five flags are independent booleans. Nothing here stops, for example,
     * lastAddressComponent and hideFromAddress from both being true, so any rule between them
     * lives in the code that reads them.
     */
    private final boolean lastAddressComponent;
    private final boolean hideFromAddress;
    private final boolean announceDiscovery;
    private final boolean showInCompendium;
    /**
     * Stored as given and not checked in this class; whether a disabled location is skipped is up
     * to its callers.
     */
    private final boolean enabled;

    /**
     * The twelve arguments end in five booleans in a row, so swapping two of them compiles without
     * error and silently changes behaviour. Keep the order of the fields.
     */
    public DiscoverLocation(int id, String name, String identifier, String description, int weight, int xpReward, WorldArea worldArea, boolean lastAddressComponent, boolean hideFromAddress, boolean announceDiscovery, boolean showInCompendium, boolean enabled) {
        this.id = id;
        this.name = name;
        this.identifier = identifier;
        this.description = description;
        this.weight = weight;
        this.xpReward = xpReward;
        this.worldArea = worldArea;
        this.lastAddressComponent = lastAddressComponent;
        this.hideFromAddress = hideFromAddress;
        this.announceDiscovery = announceDiscovery;
        this.showInCompendium = showInCompendium;
        this.enabled = enabled;
    }

    @Override
    public Integer getKey() {
        // Boxes the id directly; this is the same value as getId.
        return id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getDescription() {
        return description;
    }

    public int getWeight() {
        return weight;
    }

    public int getXpReward() {
        return xpReward;
    }

    public WorldArea getWorldArea() {
        return worldArea;
    }

    public boolean isLastAddressComponent() {
        return lastAddressComponent;
    }

    public boolean isHideFromAddress() {
        return hideFromAddress;
    }

    public boolean isAnnounceDiscovery() {
        return announceDiscovery;
    }

    public boolean isShowInCompendium() {
        return showInCompendium;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DiscoverLocation that = (DiscoverLocation) o;
        // Only the id counts, so two locations with the same id but different areas or flags are
        // equal.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
