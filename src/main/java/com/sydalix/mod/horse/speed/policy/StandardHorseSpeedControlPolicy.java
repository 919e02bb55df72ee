/*
 * Speed-control rules driven by the horse's own data. Shifts step one main gait up or down. The
 * input delay is interpolated from the control value between two configured delays. Warm-up and
 * side-stepping come from warm-up and skill data, side-step speed scales with steering, and a gait
 * change during a ride opens a new time block.
 */
package com.sydalix.mod.horse.speed.policy;

import com.sydalix.common.ApplicationConstants;
import com.sydalix.core.horse.HorseSettings;
import com.sydalix.core.horse.gait.HorseGait;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.horse.ride.HorseCurrentRide;
import com.sydalix.core.skill.Skill;
import com.sydalix.mod.client.horse.EntityHorse;

import java.time.Duration;

public class StandardHorseSpeedControlPolicy extends HorseSpeedControlPolicy {
    @Override
    public HorseGait getNextGait(EntityHorse entityHorse) {
        // Steps from the main gait of the current sub-gait, not from the sub-gait itself.
        HorseGait current = entityHorse.getGait().getMainGait();
        return current.getNext();
    }

    @Override
    public HorseGait getPreviousGait(EntityHorse entityHorse) {
        HorseGait current = entityHorse.getGait().getMainGait();
        return current.getPrevious();
    }

    /**
     * Get the time to wait between input submissions.
     * Based on the control value of the EQHorse data.
     * @return The time between successive speed changes.
     */
    @Override
    public Duration getControlInputDelay(EntityHorse entityHorse) {

        int zeroControlSeconds = HorseSettings.getSpeedIncreaseDelaySecondsNoControl();
        int fullControlSeconds = HorseSettings.getSpeedIncreaseDelaySecondsFullControl();
        double controlValue = entityHorse.getHorseData().getControl().getControlValue();
        // linearly interpolate between the 0-control value and the 100-control value
        long millis = (long) ((fullControlSeconds + (1f - controlValue) * (zeroControlSeconds - fullControlSeconds)) * ApplicationConstants.MILLISECONDS_IN_SECOND);
        // Example with a no-control delay of 10 s and a full-control delay of 2 s: a control value
        // of 0.75 gives 2 + 0.25 × 8 = 4 s before scaling to milliseconds, and the long cast drops
        // any fractional millisecond.
        return Duration.ofMillis(millis);
    }

    @Override
    public boolean isWarmedUpForGait(EntityHorse entityHorse, HorseSubGait gait) {
        return entityHorse.getHorseData().getWarmUp().isWarmedUpForGait(gait);
    }

    @Override
    public boolean canSideStep(EntityHorse entityHorse) {
        return entityHorse.getHorseData().getSkill().hasSkill(Skill.SIDE_STEPPING);
    }

    @Override
    public float getMaximumSideSteppingSpeed(EntityHorse entityHorse) {
        // A steering value of 0.6 gives a maximum side-step speed of 0.3.
        return 0.5f * entityHorse.getHorseData().getControl().getSteeringValue();
    }

    @Override
    public void onGaitChange(EntityHorse entityHorse, HorseSubGait newGait) {

        HorseCurrentRide currentRide = entityHorse.getHorseData().getCurrentRide().getCurrentRide();
        // Outside a ride there is no current ride, so a gait change records no time block.
        if(currentRide != null) {
            currentRide.startNewTimeBlock(newGait);
        }
    }
}
