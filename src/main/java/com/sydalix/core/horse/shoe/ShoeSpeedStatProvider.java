/*
 * Turns the shoe speed percentage into a factor: 105 percent becomes 1.05, and no shoe gives 1.
 */
package com.sydalix.core.horse.shoe;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stats.HorseSpeedStatProvider;

public class ShoeSpeedStatProvider implements HorseSpeedStatProvider {

    @Override
    public float getSpeedOffsetFactor(EQHorse horse) {
        var offset = (float) horse.getShoes().getSpeedPercentageEffect();
        return offset / 100;
    }

}
