/*
 * Contract for components that scale a horse's blood pressure; HorseBloodSessionImpl multiplies
 * its baseline by each returned factor.
 */
package com.sydalix.core.horse.blood;

import com.sydalix.core.horse.EQHorse;

public interface HorseBloodPressureProvider {

    float getSystolicFactor(EQHorse horse);
    float getDiastolicFactor(EQHorse horse);

}
