/*
 * Supplies a breeding restlessness factor: 1.2 while mare heat is enabled and the horse is in
 * heat, otherwise the neutral 1.
 */
package com.sydalix.core.horse.breeding;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.restless.RestlessProvider;
import com.sydalix.featureflag.FeatureFlag;

public class BreedingRestlessnessProvider implements RestlessProvider {

    @Override
    public float getOffsetFactor(EQHorse horse) {
        // The flag is tested first because `isInHeat` reports every mare as in heat when the flag
        // is off. Without this guard, all mares would get the raised factor.
        if(FeatureFlag.MARE_HEAT.isEnabled() && horse.getBreeding().isInHeat()) {
            return 1.2f;
        }
        return 1f;
    }
}
