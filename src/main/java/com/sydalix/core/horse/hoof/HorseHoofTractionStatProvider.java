/*
 * Gives a multiplier for a horse's base traction on one ground type.
 */
package com.sydalix.core.horse.hoof;

import com.sydalix.core.horse.EQHorse;

public interface HorseHoofTractionStatProvider {
    float getTractionValue(EQHorse horse, GroundType type);
}
