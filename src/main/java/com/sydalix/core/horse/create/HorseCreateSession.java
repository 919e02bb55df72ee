/*
 * Declares the creation workflow: building a horse from a request, which may fail with
 * HorseCreateException, and listing which breeds and creation selections are available.
 */
package com.sydalix.core.horse.create;

import com.sydalix.core.breed.Breed;
import com.sydalix.core.breed.BreedInfo;
import com.sydalix.core.horse.EQHorse;

import java.util.List;

public interface HorseCreateSession {

    EQHorse createHorse(HorseCreateRequest horseCreateRequest) throws HorseCreateException;

    List<BreedInfo> getValidBreeds(HorseCreateBreedRequest breedRequest);

    List<BreedInfo> getAllCreateBreeds();

    ValidHorseCreateSelections getValidHorseCreateSelections(Breed breed);
}
