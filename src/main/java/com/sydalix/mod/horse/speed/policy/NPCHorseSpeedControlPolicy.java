/*
 * Speed-control rules for non-player horses that step one main gait up or down from the current
 * one and set no limits: there is no input delay, every sub-gait counts as warmed up,
 * side-stepping is always allowed at a fixed 0.5, and gait changes trigger nothing.
 */
package com.sydalix.mod.horse.speed.policy;

import com.sydalix.core.horse.gait.HorseGait;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.mod.client.horse.EntityHorse;

import java.time.Duration;

public class NPCHorseSpeedControlPolicy extends HorseSpeedControlPolicy {
    @Override
    public HorseGait getNextGait(EntityHorse entityHorse) {
        // The current sub-gait is reduced to its main gait first, so the step is taken between
        // main gaits.
        HorseGait gait = entityHorse.getGait().getMainGait();
        return gait.getNext();
    }

    @Override
    public HorseGait getPreviousGait(EntityHorse entityHorse) {
        HorseGait gait = entityHorse.getGait().getMainGait();
        return gait.getPrevious();
    }

    @Override
    public Duration getControlInputDelay(EntityHorse entityHorse) {
        return Duration.ZERO;
    }

    @Override
    public boolean isWarmedUpForGait(EntityHorse entityHorse, HorseSubGait gait) {
        return true;
    }

    @Override
    public boolean canSideStep(EntityHorse entityHorse) {
        return true;
    }

    @Override
    public float getMaximumSideSteppingSpeed(EntityHorse entityHorse) {
        // Matches the standard policy's side-step speed at a steering value of 1.
        return 0.50f;
    }

    @Override
    public void onGaitChange(EntityHorse entityHorse, HorseSubGait newGait) {
    }
}
