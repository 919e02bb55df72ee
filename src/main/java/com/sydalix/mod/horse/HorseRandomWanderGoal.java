package com.sydalix.mod.horse;

import com.sydalix.core.horse.HorseSettings;
import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

/**
 * Goal that makes the horse wander to a random land position nearby.
 */
public class HorseRandomWanderGoal extends HorseWanderGoal {

    public HorseRandomWanderGoal(EntityHorse horse) {
        super(horse);
    }

    @Override
    boolean shouldUse() {
        // Chance to wander increases based on energy level
        float probability = entityHorse.getHorseData().getEnergy().getLevel() / 5f;

        return entityHorse.m_21187_().nextFloat() <= probability;
    }

    @Override
    boolean shouldContinueToWander() {
        // no timeout for random wander
        return true;
    }

    @Override
    Path getPath() {
        int xzRange = HorseSettings.getMaximumRandomWanderDistance();
        // The vertical search range is fixed at 7 blocks; the horizontal range comes from
        // settings.
        int yRange = 7;

        Vec3 position = LandRandomPos.m_148488_(entityHorse, xzRange, yRange);
        // A null path means no land position was found, so there is nowhere to wander this time.
        if (position == null) {
            return null;
        }

        // An accuracy of 1 means the path can end within one block of the target.
        return entityHorse.m_21573_().m_26524_(position.f_82479_, position.f_82480_, position.f_82481_, 1);
    }
}
