/*
 * Bundles the coat details, base height, base weight and gender chosen for a new horse and exposes
 * them through the BreedEntity getters, so HorseCreateSession.getValidBreeds can match these
 * choices against breeds.
 */
package com.sydalix.core.horse.create;

import com.sydalix.common.HorseGender;
import com.sydalix.common.genetic.NumericalGeneticValue;
import com.sydalix.core.horse.breed.BreedEntity;
import com.sydalix.core.horse.coat.HorseCoatDetails;

public class HorseCreateBreedRequest implements BreedEntity {

    private final HorseCoatDetails coatDetails;
    private final NumericalGeneticValue baseHeight;
    private final NumericalGeneticValue baseWeight;
    private final HorseGender horseGender;

    /**
     * Keeps each argument as given, with no null checks or copying, so each getter returns the
     * same reference that was passed in.
     */
    public HorseCreateBreedRequest(HorseCoatDetails coatDetails,
                                   NumericalGeneticValue baseHeight,
                                   NumericalGeneticValue baseWeight,
                                   HorseGender horseGender) {
        this.coatDetails = coatDetails;
        this.baseHeight = baseHeight;
        this.baseWeight = baseWeight;
        this.horseGender = horseGender;
    }

    @Override
    public HorseCoatDetails getCoatDetails() {
        return coatDetails;
    }

    @Override
    public NumericalGeneticValue getBaseHeight() {
        return baseHeight;
    }

    @Override
    public NumericalGeneticValue getBaseWeight() {
        return baseWeight;
    }

    @Override
    public HorseGender getHorseGender() {
        return horseGender;
    }
}
