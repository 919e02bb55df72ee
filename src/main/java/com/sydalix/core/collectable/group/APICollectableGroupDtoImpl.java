/*
 * Exposes a CollectableGroup through the APICollectableGroupDto interface, with each getter
 * passing straight through to the wrapped group. Equality and hash code follow the wrapped group,
 * so two wrappers around equal groups compare equal and hash alike. toString gives the group name,
 * and getGroup hands back the underlying group for code that needs more than the interface offers.
 */
package com.sydalix.core.collectable.group;

import com.sydalix.api.common.APICollectableGroupDto;

import java.util.Objects;

public class APICollectableGroupDtoImpl implements APICollectableGroupDto {

    private final CollectableGroup group;

    public APICollectableGroupDtoImpl(CollectableGroup group) {
        this.group = group;
    }

    @Override
    public int getId() {
        return group.getId();
    }

    @Override
    public String getName() {
        return group.getName();
    }

    @Override
    public String getIdentifier() {
        return group.getIdentifier();
    }

    @Override
    public int getXpReward() {
        return group.getXpReward();
    }

    @Override
    public double getMoneyReward() {
        return group.getMoneyReward();
    }

    public CollectableGroup getGroup() {
        return group;
    }

    @Override
    public boolean equals(Object o) {
        // The exact class comparison means instances of a subclass never equal an instance of this
        // class.
        if (o == null || getClass() != o.getClass()) return false;
        APICollectableGroupDtoImpl that = (APICollectableGroupDtoImpl) o;
        return Objects.equals(group, that.group);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(group);
    }

    @Override
    public String toString() {
        return getName();
    }
}
