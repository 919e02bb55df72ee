package com.sydalix.mod.horse.breeding;

import com.sydalix.core.horse.gait.Halt;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.AbstractHorseGoal;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Moves the horse toward its breeding target. The MOVE, JUMP and TARGET flags keep other goals
 * that use them from running at the same time.
 */
public class HorseFollowMateGoal extends AbstractHorseGoal {
    public HorseFollowMateGoal(EntityHorse horse) {
        super(horse);
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.TARGET));
    }

    @Override
    public boolean shouldRun() {
        // Runs only while the breeding feature is enabled, m_20160_ is false and a breeding target
        // is set.
        return FeatureFlag.BREEDING.isEnabled() && !entityHorse.m_20160_() && entityHorse.getTargetForBreeding() != null;
    }

    @Override
    public void startGoal() {
        // Navigation is stopped so that the movement set in tickGoal is not overridden by an
        // existing path.
        entityHorse.m_21573_().m_26573_();
    }

    @Override
    public void tickGoal() {
        final EntityHorse targetEntity = entityHorse.getTargetForBreeding();
        if (targetEntity != null) {
            if (!targetEntity.m_183503_().equals(entityHorse.m_183503_())) {
                /*
                 * Entities can move between levels while the goal is running.
                 * If the target is no longer in the same level, drop it as the breeding target.
                 */
                entityHorse.setTargetForBreeding(null);
                return;
            }
            // The fastest available gait is set on every tick, as a goal running beside this one
            // (a wander goal stopping) may have set another.
            HorseSubGait gait = entityHorse.getHorseData().getGait().getHighestAvailable();
            entityHorse.setGait(gait);
            Vec3 targetPosition = targetEntity.m_20182_();
            // Moves straight toward the target's current position at a speed multiplier of 2 on
            // every tick.
            entityHorse.m_21566_().m_6849_(
                    targetPosition.m_7096_(),
                    targetPosition.m_7098_(),
                    targetPosition.m_7094_(),
                    2.D
            );
            double distance = entityHorse.m_20182_().m_82554_(targetPosition);
            // Within 1 block the target's accept goal is offered this horse as a mate. This
            // repeats on every tick the horse stays in range.
            if (distance <= 1.d) {
                targetEntity.getAcceptMateGoal().setPossibleMate(entityHorse);
            }
        }
    }

    @Override
    public void stopGoal() {
        // Navigation stops and the gait returns to halt so the horse does not keep its chase gait.
        entityHorse.m_21573_().m_26573_();
        entityHorse.setGait(Halt.DEFAULT);
    }
}
