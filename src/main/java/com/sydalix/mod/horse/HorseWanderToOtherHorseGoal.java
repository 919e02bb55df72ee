/*
 * A wander goal that targets another EntityHorse. At most once every 30 seconds, shouldUse queries
 * EntityHorse instances in a box built from m_142538_() through m_82400_(30) and remembers the
 * first result. getPath then builds a path to that horse's m_20182_() with m_26524_. The
 * remembered horse keeps shouldUse true until stopGoal clears it.
 */
package com.sydalix.mod.horse;

import com.sydalix.common.util.DateUtils;
import com.sydalix.mod.client.horse.EntityHorse;

import java.util.List;

import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class HorseWanderToOtherHorseGoal extends HorseWanderGoal {

    private EntityHorse horseToWanderTo = null;

    /**
     * Throttles the entity query; it is updated whenever the 30-second window has passed, even if
     * no horse is found then.
     */
    private long lastRun = 0;

    public HorseWanderToOtherHorseGoal(EntityHorse horse) {
        super(horse);
    }

    @Override
    boolean shouldUse() {
        // A remembered target skips the throttle, so shouldContinueToWander stays true for the
        // whole wander.
        if (horseToWanderTo != null) {
            return true;
        }

        if (DateUtils.secondsSince(lastRun) >= 30) {
            lastRun = System.currentTimeMillis();
        } else {
            return false;
        }

        List<EntityHorse> horses = entityHorse.f_19853_.m_45971_(
                EntityHorse.class,
                TargetingConditions.m_148353_(),
                entityHorse,
                new AABB(entityHorse.m_142538_()).m_82400_(30)
        );

        if (horses.isEmpty()) {
            return false;
        }

        horseToWanderTo = horses.get(0);

        return true;
    }

    @Override
    Path getPath() {
        Vec3 position = horseToWanderTo.m_20182_();
        return entityHorse.m_21573_().m_26524_(position.f_82479_, position.f_82480_, position.f_82481_, 1);
    }

    @Override
    public void stopGoal() {
        super.stopGoal();
        // Clearing the target lets the next shouldUse go back to the throttled search.
        horseToWanderTo = null;
    }

}
