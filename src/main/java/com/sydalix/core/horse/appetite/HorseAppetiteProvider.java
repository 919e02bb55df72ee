package com.sydalix.core.horse.appetite;

import com.sydalix.core.horse.EQHorse;

/**
 * A source that determines how much a horse "eats" in a day
 */
public interface HorseAppetiteProvider {

    /**
     * Returns a float between 0 and 1, 1 being 100%
     *
     * @return
     */
    float getAppetiteFactor(EQHorse horse);

}
