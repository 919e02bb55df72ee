/*
 * Maps a horse's weight, given as a percentage of its target, to a stat multiplier shared by the
 * speed, jump and stamina providers.
 */
package com.sydalix.core.horse.weight;

import com.sydalix.common.util.NumberUtils;

public abstract class HorseWeightStatProvider {

    float getStatOffsetPercentageFromWeightPercentagePercentage(double weightPercentage) {
        // Below 25% the factor is 0.5, and from 25% to just under 50% it is percentage/50, so 40%
        // gives 0.8. From 50% to 100% inclusive the factor is 1. Above 100% it drops by the excess
        // fraction, so 130% gives 0.7, kept within 0.5 to 1.
        if (weightPercentage < 25) {
            return 0.5f;
        } else if (weightPercentage < 50) {
            double percentageToThreshold = weightPercentage / 50;
            return (float) percentageToThreshold;
        } else if (weightPercentage > 100) {
            // Fraction of the target weight carried above 100%
            float percentageOver = ((float) weightPercentage - 100f) / 100f;
            return NumberUtils.keepWithinRange(1 - percentageOver, 0.5f, 1f);
        } else {
            return 1f;
        }
    }
}
