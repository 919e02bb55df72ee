/*
 * Speed-control rules that keep a horse standing: shifting up and shifting down both return halt,
 * no sub-gait is ever warmed up, side-stepping is refused with a maximum speed of zero, there is
 * no input delay, and gait changes trigger nothing.
 */
package com.sydalix.mod.horse.speed.policy;

import com.sydalix.core.horse.gait.Halt;
import com.sydalix.core.horse.gait.HorseGait;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.mod.client.horse.EntityHorse;

import java.time.Duration;

public class SalesBarnHorseSpeedControlPolicy extends HorseSpeedControlPolicy {
    @Override
    public HorseGait getNextGait(EntityHorse entityHorse) {
        // Halt is returned whatever the current gait is, so no shift can reach a moving gait.
        return Halt.HALT;
    }

    @Override
    public HorseGait getPreviousGait(EntityHorse entityHorse) {
        return Halt.HALT;
    }

    @Override
    public Duration getControlInputDelay(EntityHorse entityHorse) {
        return Duration.ZERO;
    }

    @Override
    public boolean isWarmedUpForGait(EntityHorse entityHorse, HorseSubGait gait) {
        return false;
    }

    @Override
    public boolean canSideStep(EntityHorse entityHorse) {
        return false;
    }

    @Override
    public float getMaximumSideSteppingSpeed(EntityHorse entityHorse) {
        return 0.0f;
    }

    @Override
    public void onGaitChange(EntityHorse entityHorse, HorseSubGait newGait) {
    }
}
