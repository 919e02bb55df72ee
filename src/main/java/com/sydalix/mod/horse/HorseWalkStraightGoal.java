/*
 * A toggleable goal whose activate, deactivate and toggle methods flip one flag, and the goal is
 * eligible only while that flag is set and entityHorse.m_20160_() is false. On start it sets the
 * horse's highest available sub-gait. Each tick it builds a point from m_82498_(0, m_146908_())
 * through m_82490_(10), adds it to m_20182_(), and hands the three components to m_26519_. On stop
 * it clears the flag and sets Halt.DEFAULT, so the goal must be activated again before it can
 * rerun.
 */
package com.sydalix.mod.horse;

import com.sydalix.core.horse.gait.Halt;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.mod.client.horse.EntityHorse;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class HorseWalkStraightGoal extends AbstractHorseGoal {

    /**
     * Starts false, so a new goal never runs until activate or toggle is called; stopGoal resets
     * it to false.
     */
    private boolean active = false;

    public HorseWalkStraightGoal(EntityHorse horse) {
        super(horse);
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.TARGET));
    }

    public void activate() {
        active = true;
    }

    public void deactivate() {
        active = false;
    }

    public void toggle() {
        active = !active;
    }

    @Override
    public boolean shouldRun() {
        if (entityHorse.m_20160_()) {
            return false;
        }

        return active;
    }

    @Override
    public boolean shouldContinueToUse() {
        // Repeats the start test, so the goal ends as soon as the flag is cleared or m_20160_()
        // turns true.
        return shouldRun();
    }

    @Override
    public void startGoal() {
        entityHorse.m_21573_().m_26573_();

        HorseSubGait highestGait = entityHorse.getHorseData().getGait().getHighestAvailable();
        entityHorse.setGait(highestGait);
    }

    @Override
    public void tickGoal() {
        // Recomputed every tick so the target point follows the horse's current m_146908_() value
        // rather than the value it had at start.
        Vec3 forward = Vec3.m_82498_(0, entityHorse.m_146908_())
                .m_82490_(10);

        Vec3 targetPosition = entityHorse.m_20182_()
                .m_82549_(forward);

        entityHorse.m_21573_()
                .m_26519_(
                        targetPosition.f_82479_,
                        targetPosition.f_82480_,
                        targetPosition.f_82481_,
                        1
                );
    }

    @Override
    public void stopGoal() {
        active = false;
        entityHorse.m_21573_().m_26573_();
        entityHorse.setGait(Halt.DEFAULT);
    }
}
