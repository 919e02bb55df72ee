/*
 * Contract for computing a horse's texture details from its state.
 */
package com.sydalix.core.horse.texture;

import com.sydalix.core.horse.EQHorse;

public interface HorseTextureSession {
    HorseTextureDetails calculateTextureNameForHorse(EQHorse horse);
}
