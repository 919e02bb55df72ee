/*
 * Scales a horse's maximum stamina by its weight as a percentage of target, using the shared curve
 * in HorseWeightStatProvider.
 */
package com.sydalix.core.horse.weight;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stamina.HorseMaximumStaminaStatProvider;

public class HorseWeightStaminaStatProvider extends HorseWeightStatProvider implements HorseMaximumStaminaStatProvider {

    @Override
    public float getMaximumStaminaOffset(EQHorse horse) {
        double percentage = horse.getWeight().getPercentageOfTargetWeight();
        return super.getStatOffsetPercentageFromWeightPercentagePercentage(percentage);
    }
}
