/*
 * Stores no percentage: each getPercentage call asks the accessor, which queries the repository
 * for this horse and breed and gives 0.0 when no row exists.
 */
package com.sydalix.core.horse.breed;

import com.sydalix.core.breed.Breed;

public class HorseBreedInfoLookup extends HorseBreedInfo {
    private final HorseBreedAccessor horseBreedAccessor;

    public HorseBreedInfoLookup(Breed breed, HorseBreedAccessor horseBreedAccessor) {
        super(breed);
        this.horseBreedAccessor = horseBreedAccessor;
    }

    @Override
    public double getPercentage() {
        return horseBreedAccessor.getPercentageForBreed(getBreed());
    }
}
