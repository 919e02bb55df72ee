/*
 * An immutable bundle of the values entered when creating a horse. breedId, horseHeight and
 * horseWeight are boxed types and so may be null, unlike age.
 */
package com.sydalix.mod.client.gui.horse.create;

import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatModifiers;
import com.sydalix.common.HorseGender;

public record EnteredDetails(
    String name,
    HorseGender gender,
    int age,
    HorseCoatColor colorSimple,
    HorseCoatModifiers modifiers,
    Integer breedId,
    Double horseHeight,
    Double horseWeight,
    boolean breedSelectionMode
) {
}
