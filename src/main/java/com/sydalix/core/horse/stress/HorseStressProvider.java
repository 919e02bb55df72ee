/*
 * Reports one source's contribution to a horse's stress as a fraction.
 */
package com.sydalix.core.horse.stress;

import com.sydalix.core.horse.EQHorse;

public interface HorseStressProvider {
    float getStressPercentage(EQHorse horse);
}
