/*
 * Adapts the generic waypoint-follow goal to EntityNPC by giving it a base speed of 0.5 while
 * following and setting it back to 0 on reset.
 */
package com.sydalix.mod.npc;

import com.sydalix.mod.client.MobWaypointFollowGoal;
import com.sydalix.mod.client.npc.EntityNPC;

public class NpcWaypointFollowGoal extends MobWaypointFollowGoal<EntityNPC> {

    public NpcWaypointFollowGoal(EntityNPC mob) {
        super(mob);
    }

    @Override
    protected void setSpeed() {
        mob.setBaseSpeed(0.5F);
    }

    @Override
    protected void resetGoal() {
        // Speed is set to zero before the parent reset runs, so the NPC is not left moving at the
        // follow speed.
        mob.setBaseSpeed(0);
        super.resetGoal();
    }
}
