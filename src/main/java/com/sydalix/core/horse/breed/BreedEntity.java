/*
 * Exposes the coat details, base height, base weight and gender of an entity; HorseBreedSession
 * takes this type when listing or checking valid breeds.
 */
package com.sydalix.core.horse.breed;

import com.sydalix.common.HorseGender;
import com.sydalix.common.genetic.NumericalGeneticValue;
import com.sydalix.core.horse.coat.HorseCoatDetails;

public interface BreedEntity {
    HorseCoatDetails getCoatDetails();

    NumericalGeneticValue getBaseHeight();

    NumericalGeneticValue getBaseWeight();

    HorseGender getHorseGender();
}
