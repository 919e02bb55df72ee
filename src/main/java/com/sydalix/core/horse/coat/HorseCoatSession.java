package com.sydalix.core.horse.coat;

import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatModifiers;
import com.sydalix.core.horse.EQHorse;

/**
 * Turns genetics or user choices into coat details.
 */
public interface HorseCoatSession {

    /**
     * Calculates the details of a horse's coat based on their genetics.
     *
     * @param horse The horse
     * @return The coat details
     */
    HorseCoatDetails calculateCoat(EQHorse horse);

    /**
     * Builds a coat details object from a simple coat color and user-defined modifiers.
     *
     * @param baseColor The base color without modifiers
     * @param modifiers The modifiers to apply to the base color
     * @return The coat details
     */
    HorseCoatDetails buildCoatDetails(HorseCoatColor baseColor, HorseCoatModifiers modifiers);
}
