/*
 * Contributes a quarter of a horse's frustration as stress, so a full frustration of 1.0 adds
 * 0.25.
 */
package com.sydalix.core.horse.frustration;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stress.HorseStressProvider;

public class HorseFrustrationStressProvider implements HorseStressProvider {

    @Override
    public float getStressPercentage(EQHorse horse) {
        return horse.getFrustration().getValue() / 4f;
    }
}
