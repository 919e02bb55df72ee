/*
 * Reads a horse's intelligence trait as a fraction and as a percentage.
 */
package com.sydalix.core.horse.intelligence;

import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

public class HorseIntelligenceAccessor extends AbstractHorseAccessor {

    public HorseIntelligenceAccessor(EQHorse horse) {
        super(horse);
    }

    public float getValue() {
        return horse.getTraits().getValue(IntelligenceTrait.class);
    }

    public double getPercentage() {
        // Scales the trait value by 100 with no clamping, so 0.75 gives 75.0.
        return getValue() * 100.0;
    }
}
