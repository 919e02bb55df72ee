/*
 * Contract for components that scale a horse's value for one blood unit; the session merges all
 * providers' factors into one multiplier.
 */
package com.sydalix.core.horse.blood;

import com.sydalix.core.blood.BloodUnit;
import com.sydalix.core.horse.EQHorse;

public interface HorseBloodUnitStatProvider {

    float getFactorForBloodUnit(EQHorse horse, BloodUnit bloodUnit);

}
