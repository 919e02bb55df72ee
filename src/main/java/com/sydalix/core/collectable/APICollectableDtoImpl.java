/*
 * Exposes a Collectable to the API by passing each getter through to the wrapped entity, except
 * getGroup, which looks the group up in CollectableGroupRepository on each call and wraps it in a
 * group DTO.
 */
package com.sydalix.core.collectable;

import com.sydalix.api.common.APICollectableDto;
import com.sydalix.api.common.APICollectableGroupDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.collectable.group.APICollectableGroupDtoImpl;
import com.sydalix.core.collectable.group.CollectableGroup;
import com.sydalix.core.collectable.group.CollectableGroupRepository;

public class APICollectableDtoImpl implements APICollectableDto {

    private final Collectable collectable;
    /**
     * Static, so all instances share one repository, and getGroup needs it injected before first
     * use.
     */
    @Service
    private static CollectableGroupRepository collectableGroupRepository;

    public APICollectableDtoImpl(Collectable collectable) {
        this.collectable = collectable;
    }

    @Override
    public int getId() {
        return collectable.getId();
    }

    @Override
    public String getName() {
        return collectable.getName();
    }

    @Override
    public APICollectableGroupDto getGroup() {
        // Uses the stored group ID; a new group DTO is built on every call.
        CollectableGroup group = collectableGroupRepository.findByKey(collectable.getGroupId());
        return new APICollectableGroupDtoImpl(group);
    }

    @Override
    public Integer getCoolDownHours() {
        // Boxed, so a null cooldown passes through unchanged.
        return collectable.getCoolDownHours();
    }

    @Override
    public int getXpReward() {
        return collectable.getXpReward();
    }

    @Override
    public double getMoneyReward() {
        return collectable.getMoneyReward();
    }

}
