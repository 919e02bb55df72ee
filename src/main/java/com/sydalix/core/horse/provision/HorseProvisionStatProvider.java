/*
 * Turns a provision desire ratio into a stat multiplier while PROVISIONS_AFFECT_STATS is enabled,
 * and returns 1 otherwise.
 */
package com.sydalix.core.horse.provision;

import com.sydalix.common.util.NumberUtils;
import com.sydalix.featureflag.FeatureFlag;

public abstract class HorseProvisionStatProvider {

    float getStatOffsetPercentageFromProvisionPercentage(float desirePossibility) {
        if (FeatureFlag.PROVISIONS_AFFECT_STATS.isEnabled()) {
            if (desirePossibility < 0.25f) {
                return 0.5f;
            } else if (desirePossibility < 0.5f) {
                // Scales linearly from 0.25 up to just under 0.5; for example, 0.4 gives 0.8.
                return desirePossibility * 2f;
            } else if (desirePossibility > 1f) {
                return NumberUtils.keepWithinRange(1f - desirePossibility, 0.5f, 1f);
            }
            return 1f;
        }
        return 1f;
    }
}
