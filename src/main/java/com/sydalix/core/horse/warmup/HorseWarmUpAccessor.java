/*
 * Tracks a horse's warm-up score as a long that starts at 0 and moves one unit per active tick
 * toward the target score of the horse's current gait. Callers can also set, raise or lower the
 * score directly, and that change persists until later ticks pull it back toward the target.
 * isWarmedUpForGait compares the score with a gait's required score and treats every gait as
 * warmed up while the WARMING_UP feature flag is disabled.
 */
package com.sydalix.core.horse.warmup;

import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.featureflag.FeatureFlag;

public class HorseWarmUpAccessor extends AbstractHorseAccessor {

    private long value;

    public HorseWarmUpAccessor(EQHorse horse) {
        super(horse);
        this.value = 0L;
    }

    @Override
    public void activeTick() {
        long targetValue = horse.getGait().getCurrentGait().getTargetWarmUpScore();
        stepTowardsValue(targetValue);
    }

    /**
     * Moves by at most one per call, so going from 0 to a target of 5 takes five ticks; an equal
     * score is left unchanged.
     */
    private void stepTowardsValue(long targetValue) {
        if (targetValue > value) {
            value++;
        } else if (targetValue < value) {
            value--;
        }
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public void increaseWarmUpValue(long increaseAmount) {
        // Negative amounts are rejected, and the resulting score is not clamped to any range.
        if (increaseAmount < 0) {
            throw new IllegalStateException("Value cannot be less than zero");
        }
        value = value + increaseAmount;
    }

    public void decreaseWarmUpValue(long decreaseAmount) {
        if (decreaseAmount < 0) {
            throw new IllegalArgumentException("Value cannot be less than zero");
        }
        value = value - decreaseAmount;
    }

    public boolean isWarmedUpForGait(HorseSubGait targetGait) {
        if (FeatureFlag.WARMING_UP.isDisabled())
            return true;
        return value >= targetGait.getRequiredWarmUpScore();
    }
}
