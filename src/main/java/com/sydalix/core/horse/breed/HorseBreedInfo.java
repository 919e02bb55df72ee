/*
 * Pairs a fixed Breed with a percentage that each subclass supplies, either stored at creation or
 * looked up when read.
 */
package com.sydalix.core.horse.breed;

import com.sydalix.core.breed.Breed;

public abstract class HorseBreedInfo {
    private final Breed breed;

    protected HorseBreedInfo(Breed breed) {
        this.breed = breed;
    }

    public final Breed getBreed() {
        return breed;
    }

    public abstract double getPercentage();
}
