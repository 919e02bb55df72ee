/*
 * Scales a horse's jump by its weight as a percentage of target, using the shared curve in
 * HorseWeightStatProvider.
 */
package com.sydalix.core.horse.weight;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stats.HorseJumpStatProvider;

public class HorseWeightJumpStatProvider extends HorseWeightStatProvider implements HorseJumpStatProvider {

    @Override
    public float getJumpOffsetFactor(EQHorse horse) {
        double percentage = horse.getWeight().getPercentageOfTargetWeight();
        return super.getStatOffsetPercentageFromWeightPercentagePercentage(percentage);
    }
}
