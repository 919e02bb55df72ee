/*
 * Computes a horse's current height.
 */
package com.sydalix.core.horse.height;

import com.sydalix.common.height.HorseHeight;
import com.sydalix.core.horse.EQHorse;

public interface HorseHeightSession {
    HorseHeight getHorsesHeight(EQHorse horse);
}
