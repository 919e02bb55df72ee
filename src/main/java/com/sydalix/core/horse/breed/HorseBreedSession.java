/*
 * Decides which breeds an entity may take, either as a full list or for one given breed.
 */
package com.sydalix.core.horse.breed;

import com.sydalix.core.breed.Breed;

import java.util.List;

public interface HorseBreedSession {
    List<Breed> retrieveValidBreeds(BreedEntity horse);

    boolean isBreedValid(BreedEntity horse, Breed breed);
}
