/*
 * Derives a horse's energy as the ratio of its current to base stamina maximum, multiplied by one
 * plus its restless trait value. getLevel reads through a CachedValue built with getUpdatedLevel
 * as its source and a two-minute duration, while getUpdatedLevel recomputes on every call.
 */
package com.sydalix.core.horse.energy;

import com.sydalix.common.CachedValue;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.restless.RestlessTrait;

import java.time.Duration;

public class HorseEnergyAccessor extends AbstractHorseAccessor {

    private final CachedValue<Float> energyValue;

    public HorseEnergyAccessor(EQHorse horse) {
        super(horse);
        energyValue = new CachedValue<>(this::getUpdatedLevel, Duration.ofMinutes(2));
    }

    public float getLevel() {
        return energyValue.get();
    }

    public float getUpdatedLevel() {
        long baseMaximum = horse.getStamina().getBaseMaximum();
        long currentMaximum = horse.getStamina().getCurrentMaximum();
        // A current maximum of 150 against a base of 100 gives 1.5, 95 gives 0.95.
        float energy = (float) currentMaximum / baseMaximum;
        float restless = horse.getTraits().getValue(RestlessTrait.class);

        // A restless value of 0.2 on a ratio of 1.5 gives 1.5 × 1.2 = 1.8; a restless value of 0
        // leaves the ratio unchanged.
        return energy * (restless + 1);
    }
}
