/*
 * AI goal that slows a horse to a stop while it heads straight ahead. activate sets a flag that
 * shouldRun reads, and startGoal aims the horse at a point 10 blocks along its facing direction.
 * Every 3 seconds tickGoal drops to the default sub-gait of the previous main gait. The goal ends
 * when no slower gait exists, when a gait of zero blocks per second is reached, or when
 * shouldContinueToUse sees m_26571_ return true.
 */
package com.sydalix.mod.horse;

import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.mod.client.horse.EntityHorse;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class HorseSlowDownStraightGoal extends AbstractHorseGoal {

    /**
     * Set only by activate and cleared by tickGoal or stopGoal; it gates both shouldRun and
     * shouldContinueToUse.
     */
    private boolean shouldBeActive = false;
    /**
     * Millisecond timestamp of the last gait step; startGoal resets it, so the first step comes 3
     * seconds after the start rather than right away.
     */
    private long lastSpeedReduction = 0;

    public HorseSlowDownStraightGoal(EntityHorse entityHorse) {
        super(entityHorse);
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.TARGET));
    }

    public void activate() {
        shouldBeActive = true;
    }

    @Override
    public boolean shouldRun() {
        return shouldBeActive;
    }

    @Override
    public boolean shouldContinueToUse() {
        return shouldBeActive && !entityHorse.m_21573_().m_26571_();
    }

    @Override
    public void startGoal() {
        entityHorse.m_21573_().m_26573_();

        // Head for a point 10 blocks ahead in the direction the horse is looking
        Vec3 looking = entityHorse.m_20154_().m_82541_();
        Vec3 targetPos = entityHorse.m_20182_().m_82549_(looking.m_82490_(10));
        entityHorse.m_21573_().m_26519_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_, 1);

        setLastSpeedReduction();
    }

    @Override
    public void tickGoal() {
        if (timeForSpeedReduction()) {
            // Steps down one main gait and takes that gait's default sub-gait; for example, from a
            // main gait whose previous is a walk, the walk's default sub-gait is chosen.
            HorseSubGait gait = entityHorse.getGait().getMainGait().getPrevious().getDefaultGait();

            // A null gait means there is no slower option, so the goal deactivates without
            // changing the gait.
            if (gait == null) {
                shouldBeActive = false;
                return;
            }

            entityHorse.setGait(gait);
            // A gait of zero blocks per second is applied first and then ends the goal, so the
            // horse is left standing in that gait.
            if (gait.getBlocksPerSecond() == 0F) {
                shouldBeActive = false;
            }

            setLastSpeedReduction();
        }
    }

    private void setLastSpeedReduction() {
        this.lastSpeedReduction = System.currentTimeMillis();
    }

    private boolean timeForSpeedReduction() {
        // Uses whole seconds from the Duration, so 2.9 seconds counts as 2 and does not trigger a
        // step.
        return DateUtils.durationSince(lastSpeedReduction).toSeconds() >= 3;
    }

    @Override
    public void stopGoal() {
        shouldBeActive = false;
        entityHorse.m_21573_().m_26573_();
    }
}
