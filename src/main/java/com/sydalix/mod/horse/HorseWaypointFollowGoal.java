/*
 * Binds the generic MobWaypointFollowGoal to EntityHorse and only passes the horse to the
 * superclass constructor.
 */
package com.sydalix.mod.horse;

import com.sydalix.mod.client.MobWaypointFollowGoal;
import com.sydalix.mod.client.horse.EntityHorse;

public class HorseWaypointFollowGoal extends MobWaypointFollowGoal<EntityHorse> {
    public HorseWaypointFollowGoal(EntityHorse mob) {
        super(mob);
    }
}
