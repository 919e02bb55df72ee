/*
 * Defines the speed-control rules a horse follows: which main gait a speed-up or slow-down leads
 * to, the wait between control inputs, whether a sub-gait is warmed up, whether and how fast it
 * may side-step, and a hook run after the gait changes.
 */
package com.sydalix.mod.horse.speed.policy;

import com.sydalix.core.horse.gait.HorseGait;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.mod.client.horse.EntityHorse;

import java.time.Duration;

public abstract class HorseSpeedControlPolicy {
    public abstract HorseGait getNextGait(EntityHorse entityHorse);
    public abstract HorseGait getPreviousGait(EntityHorse entityHorse);
    public abstract Duration getControlInputDelay(EntityHorse entityHorse);
    public abstract boolean isWarmedUpForGait(EntityHorse entityHorse, HorseSubGait gait);
    public abstract boolean canSideStep(EntityHorse entityHorse);
    public abstract float getMaximumSideSteppingSpeed(EntityHorse entityHorse);
    public abstract void onGaitChange(EntityHorse entityHorse, HorseSubGait newGait);
}
