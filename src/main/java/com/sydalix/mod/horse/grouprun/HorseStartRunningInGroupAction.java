/*
 * Puts a horse's entity into a given running group by setting the group on its run-in-group goal,
 * which also adds the entity to the group's horse list. The horse may reject the action, and
 * rejection is forced when its stamina is 0.3 or less.
 */
package com.sydalix.mod.horse.grouprun;

import com.sydalix.common.HorseActionType;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.action.ActionReaction;
import com.sydalix.core.horse.action.HorseAction;
import com.sydalix.core.horse.action.HorseActionExecutePayload;
import com.sydalix.mod.client.horse.EntityHorse;

/**
 * Action for assigning a running group to a horse. The horse can reject this if it is too exhausted.
 */
public class HorseStartRunningInGroupAction extends HorseAction<ActionReaction> {

    private final EntityHorse entityHorse;
    private final HorseRunningGroup group;

    public HorseStartRunningInGroupAction(EQHorse horse, EntityHorse entityHorse, HorseRunningGroup group) {
        super(horse);
        this.entityHorse = entityHorse;
        this.group = group;
    }

    @Override
    protected void execute(HorseActionExecutePayload payload) {
        // setGroup both stores the group on the goal and adds this entity to the group.
        this.entityHorse.getRunInGroupGoal().setGroup(this.group);
    }

    @Override
    protected boolean canReject() {
        return true;
    }

    @Override
    protected boolean forceReject() {
        // At stamina 0.3 rejection is forced; at 0.31 it is not.
        return this.horse
            .getStamina()
            .getValue() <= 0.3f; //Horse is too exhausted to run again
    }

    @Override
    public HorseActionType getType() {
        return HorseActionType.RUNNING_GROUP_JOIN;
    }

    @Override
    protected ActionReaction buildReaction(boolean reject) {
        // The reaction only carries whether the horse rejected.
        return new ActionReaction(reject);
    }

    @Override
    public String getIdentifier() {
        return "running_group_join";
    }
}
