/*
 * Answers whether a given breed is one the horse may be classified as. get resolves the key to a
 * Breed, asks the accessor's session-backed validity check, and returns the transformer's DTO for
 * that breed when valid or null otherwise.
 */
package com.sydalix.core.horse.breed;

import com.sydalix.api.common.APIBreedDto;
import com.sydalix.api.common.APIHorseValidBreedsDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.breed.APIBreedDtoImpl;
import com.sydalix.core.breed.Breed;
import com.sydalix.core.breed.BreedRepository;
import com.sydalix.core.breed.BreedTransformer;

public class APIHorseValidBreedsDtoImpl extends MapAdapter<String, APIBreedDto> implements APIHorseValidBreedsDto {
    private final HorseBreedAccessor horseBreedAccessor;

    @Service
    private static BreedRepository breedRepository;
    @Service
    private static BreedTransformer breedTransformer;

    public APIHorseValidBreedsDtoImpl(HorseBreedAccessor horseBreedAccessor) {
        this.horseBreedAccessor = horseBreedAccessor;
    }

    @Override
    public APIBreedDto get(Object key) {
        Breed breed = getFromKey(key);

        if(horseBreedAccessor.isValidForBreed(breed)) {
            return breedTransformer.toDto(breed);
        }

        return null;
    }

    /**
     * Resolves keys like the classified view, but tries the DTO case first; unknown identifiers
     * throw NoSuchElementException, and null or other key types throw IllegalArgumentException.
     */
    private Breed getFromKey(Object key) {
        if (key instanceof APIBreedDtoImpl apiBreedDto) {
            return apiBreedDto.getBreed();
        }

        if (key instanceof String identifier) {
            return breedRepository.findByIdentifier(identifier).orElseThrow();
        }

        if(key instanceof Integer id) {
            return breedRepository.findByKey(id);
        }

        throw new IllegalArgumentException("Invalid key provided");
    }
}
