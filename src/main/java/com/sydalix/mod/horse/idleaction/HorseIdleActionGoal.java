/*
 * Plays timed idle animations on a horse. When the previous action's end time has passed,
 * startGoal picks an action, sets one of its animations on the horse and records when that action
 * ends. Both run checks return false while m_20160_ on the horse returns true.
 */
package com.sydalix.mod.horse.idleaction;

import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.util.ListUtils;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.AbstractHorseGoal;

public class HorseIdleActionGoal extends AbstractHorseGoal {

    /**
     * Wall-clock end of the current action in milliseconds; starting at 0 makes the first check
     * count as already ended.
     */
    private long currentActionEndTime = 0;
    public HorseIdleActionGoal(EntityHorse entityHorse) {
        super(entityHorse);
    }

    @Override
    public boolean shouldRun() {
        if (entityHorse.m_20160_()) {
            return false;
        }
        return hasCurrentActionEnded();
    }

    @Override
    public boolean shouldContinueToUse() {
        if (entityHorse.m_20160_()) {
            return false;
        }
        return hasCurrentActionEnded();
    }

    private boolean hasCurrentActionEnded() {
        return currentActionEndTime < System.currentTimeMillis();
    }

    @Override
    public void startGoal() {
        HorseIdleAction actionToPlay = determineAction();
        entityHorse.setIdleAnimation(actionToPlay.getRandomAnimation());
        // Example: a 10 second duration ends the action 10 × MILLISECONDS_IN_SECOND milliseconds
        // after now.
        currentActionEndTime = System.currentTimeMillis() + (ApplicationConstants.MILLISECONDS_IN_SECOND * actionToPlay.getDurationSeconds());
    }

    private HorseIdleAction determineAction() {
        // Adult horses rest at night
        if (!entityHorse.isInDayTime() && entityHorse.getHorseData().getAge().getYears() >= 2) {
            return HorseIdleAction.RESTING;
        }
        // By day, or for a horse under two years, the choice is made only between RESTING and
        // PAWING.
        return ListUtils.getRandom(HorseIdleAction.RESTING, HorseIdleAction.PAWING);
    }
}
