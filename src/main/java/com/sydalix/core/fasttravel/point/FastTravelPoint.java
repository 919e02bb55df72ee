/*
 * Holds one fast travel point: where it sits, the NPC that serves it, the group it belongs to, and
 * an optional discover location it requires. Points refer to groups, NPCs and locations by int id
 * rather than by object, so resolving those ids is left to the caller. Equality and hashing use
 * the point id alone.
 */
package com.sydalix.core.fasttravel.point;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.coordinate.DirectionalCoordinate;

import java.util.Objects;

/**
 * An enabled fast travel point, reached through its NPC; a null required discover location means no
 * discovery is needed.
 */
public class FastTravelPoint implements RepositoryEntity<Integer> {
    private final int id;
    private final String name;
    private final DirectionalCoordinate location;
    /**
     * Id of the owning group, which supplies the shared cost and access script.
     */
    private final int groupId;
    private final int npcId;
    /**
     * Boxed so it can be null. A point holding null needs no discovery, while one holding 12 needs
     * discover location 12 found first.
     */
    private final Integer requiredDiscoverLocationId;

    public FastTravelPoint(int id, String name, DirectionalCoordinate location, int groupId, int npcId, Integer requiredDiscoverLocationId) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.groupId = groupId;
        this.npcId = npcId;
        this.requiredDiscoverLocationId = requiredDiscoverLocationId;
    }

    @Override
    public Integer getKey() {
        return id;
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

    public int getGroupId() {
        return groupId;
    }

    public int getNpcId() {
        return npcId;
    }

    /**
     * Can return null, and assigning the result to an int throws NullPointerException, so test it
     * for null first.
     */
    public Integer getRequiredDiscoverLocationId() {
        return requiredDiscoverLocationId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FastTravelPoint that = (FastTravelPoint) o;
        // Only the point id is compared; location, group and NPC are ignored.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
