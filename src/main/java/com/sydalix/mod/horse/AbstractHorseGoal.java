/*
 * Base class for horse AI goals that routes each goal hook to an overridable method and keeps
 * exceptions from escaping. Both the use check and the continue check require horse data before
 * asking the subclass; an exception makes them return false. An exception in the start, tick or
 * stop hooks is swallowed. Each hook has its own timestamp, so its error message is logged at most
 * once per ten seconds.
 */
package com.sydalix.mod.horse;

import com.sydalix.common.util.DateUtils;
import com.sydalix.logging.Log;
import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraft.world.entity.ai.goal.Goal;

public abstract class AbstractHorseGoal extends Goal {
    protected final EntityHorse entityHorse;

    /**
     * null means nothing has been logged yet for that hook, which canLog treats as permission to
     * log.
     */
    private Long lastCanUseError = null;
    private Long lastCanContinueToUseError = null;
    private Long lastStartError = null;
    private Long lastTickError = null;
    private Long lastStopError = null;

    protected AbstractHorseGoal(EntityHorse entityHorse) {
        this.entityHorse = entityHorse;
    }

    /**
     * The check short-circuits: without horse data, shouldRun is never called.
     */
    @Override
    public final boolean m_8036_() {
        try {
            return hasHorseData() && shouldRun();
        } catch (Exception ex) {
            if (canLog(this.lastCanUseError)) {
                log.error("Error checking if a goal can be used");
                this.lastCanUseError = System.currentTimeMillis();
            }
        }
        return false;
    }

    /**
     * Returns true if the entity horse is able to execute the goal.
     */
    protected abstract boolean shouldRun();

    /**
     * shouldContinueToUse defaults to true, so without an override the goal keeps running while
     * horse data exists and no exception occurs.
     */
    @Override
    public final boolean m_8045_() {
        try {
            return hasHorseData() && shouldContinueToUse();
        } catch (Exception ex) {
            if (canLog(this.lastCanContinueToUseError)) {
                log.error("Error checking if a goal can continue to be used");
                this.lastCanContinueToUseError = System.currentTimeMillis();
            }
        }
        return false;
    }

    /**
     * Returns true if the entity horse is able to keep executing the goal. The goal will decide when to stop if this
     * returns false.
     */
    protected boolean shouldContinueToUse() {
        return true;
    }

    protected boolean hasHorseData() {
        return entityHorse.getHorseData() != null;
    }

    @Override
    public final void m_8056_() {
        // A caught exception leaves the goal as it is; nothing here stops it or marks it failed.
        try {
            startGoal();
        } catch (Exception ex) {
            if (canLog(this.lastStartError)) {
                log.error("Error starting a goal");
                this.lastStartError = System.currentTimeMillis();
            }
        }
    }

    public void startGoal() {
        // Override in subclass as needed.
    }

    @Override
    public final void m_8037_() {
        try {
            tickGoal();
        } catch (Exception ex) {
            if (canLog(this.lastTickError)) {
                log.error("Error ticking a goal");
                this.lastTickError = System.currentTimeMillis();
            }
        }
    }

    public void tickGoal() {
        // Override in subclass as needed.
    }

    @Override
    public final void m_8041_() {
        try {
            stopGoal();
        } catch (Exception ex) {
            if (canLog(this.lastStopError)) {
                log.error("Error stopping a goal");
                this.lastStopError = System.currentTimeMillis();
            }
        }
    }

    public void stopGoal() {
        // Override in subclass as needed.
    }

    private static final Log log = Log.getLogger(AbstractHorseGoal.class.getName());

    /**
     * Logging is allowed when no earlier error is recorded or more than 10 seconds have passed.
     * For example, errors at 0 s and 5 s log once, and a third error at 11 s logs again.
     */
    private boolean canLog(Long timeStamp) {
        return timeStamp == null || DateUtils.secondsSince(timeStamp) > 10;
    }
}
