/*
 * Moves at speed 6 when the distance is over 6 and at 3 otherwise, capped at maximumSpeed.
 * Distance 10 with a maximum of 4 gives 4, and distance exactly 6 gives 3.
 */
package com.sydalix.mod.npc;

import com.sydalix.mod.client.ECNpc;
import com.sydalix.mod.client.MobFollowPlayerGoal;

import net.minecraft.world.entity.Mob;

public class NpcFollowPlayerGoal extends MobFollowPlayerGoal<Mob> {

    public NpcFollowPlayerGoal(ECNpc mob) {
        super(mob.asMob());
    }

    @Override
    protected double determineSpeed() {
        double idealSpeed = getDistance() > 6 ? 6 : 3;
        return Math.min(idealSpeed, this.maximumSpeed);
    }

}
