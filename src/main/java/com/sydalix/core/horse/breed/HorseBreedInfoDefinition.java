/*
 * Holds a percentage fixed at construction; APIHorseBreedsDtoImpl.classify builds these from the
 * API's breed-to-percentage map before the accessor stores them.
 */
package com.sydalix.core.horse.breed;

import com.sydalix.core.breed.Breed;

public class HorseBreedInfoDefinition extends HorseBreedInfo {
    private final double percentage;

    public HorseBreedInfoDefinition(Breed breed, double percentage) {
        super(breed);
        this.percentage = percentage;
    }

    @Override
    public double getPercentage() {
        return percentage;
    }
}
