/*
 * Follows a player and chooses the horse's gait from the distance, while the speed it returns
 * stays at 1.
 */
package com.sydalix.mod.horse;

import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.horse.gait.Trot;
import com.sydalix.core.horse.gait.Walk;
import com.sydalix.mod.client.MobFollowPlayerGoal;
import com.sydalix.mod.client.horse.EntityHorse;

public class HorseFollowPlayerGoal extends MobFollowPlayerGoal<EntityHorse> {

    public HorseFollowPlayerGoal(EntityHorse mob) {
        super(mob);
    }

    @Override
    protected double determineSpeed() {
        mob.setGait(this.determineGait());
        return 1;
    }

    private HorseSubGait determineGait() {
        double distance = this.getDistance();
        // The bounds are inclusive. At 5 blocks the horse walks collected, at 7 or at 10 it trots
        // collected, and beyond 10 it trots extended.
        if (distance <= 5) {
            return Walk.COLLECTED;
        }
        if (distance <= 10) {
            return Trot.COLLECTED;
        }
        return Trot.EXTENDED;
    }
}
