/*
 * Scales a horse's speed by its weight as a percentage of target, using the shared curve in
 * HorseWeightStatProvider.
 */
package com.sydalix.core.horse.weight;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stats.HorseSpeedStatProvider;

public class HorseWeightSpeedStatProvider extends HorseWeightStatProvider implements HorseSpeedStatProvider {

    @Override
    public float getSpeedOffsetFactor(EQHorse horse) {
        double percentage = horse.getWeight().getPercentageOfTargetWeight();
        return super.getStatOffsetPercentageFromWeightPercentagePercentage(percentage);
    }
}
