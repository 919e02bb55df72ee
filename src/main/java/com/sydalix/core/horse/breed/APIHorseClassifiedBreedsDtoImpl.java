/*
 * Looks up one entry among a horse's classified breeds. get turns the key into a Breed, then scans
 * the list for the first entry with an equal breed, returning it as a DTO or null when the horse
 * has no such breed.
 */
package com.sydalix.core.horse.breed;

import com.sydalix.api.common.APIBreedDto;
import com.sydalix.api.common.APIHorseBreedDto;
import com.sydalix.api.common.APIHorseClassifiedBreedsDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.breed.APIBreedDtoImpl;
import com.sydalix.core.breed.Breed;
import com.sydalix.core.breed.BreedRepository;

import java.util.List;

public class APIHorseClassifiedBreedsDtoImpl extends MapAdapter<APIBreedDto, APIHorseBreedDto> implements APIHorseClassifiedBreedsDto {
    private final List<HorseBreedInfo> breeds;

    @Service
    private static BreedRepository breedRepository;

    public APIHorseClassifiedBreedsDtoImpl(List<HorseBreedInfo> breeds) {
        this.breeds = breeds;
    }

    @Override
    public APIHorseBreedDto get(Object key) {
        Breed breed = getFromKey(key);
        return breeds.stream()
                .filter(b -> b.getBreed().equals(breed))
                .findFirst()
                .map(APIHorseBreedDtoImpl::new)
                .orElse(null);
    }

    /**
     * A String is an identifier and throws NoSuchElementException if unknown, an Integer is a
     * repository key, and an APIBreedDtoImpl gives its breed directly; any other key, including
     * null, throws IllegalArgumentException.
     */
    private Breed getFromKey(Object key) {
        if (key instanceof String identifier) {
            return breedRepository.findByIdentifier(identifier).orElseThrow();
        }

        if(key instanceof Integer id) {
            return breedRepository.findByKey(id);
        }

        if(key instanceof APIBreedDtoImpl breedDto) {
            return breedDto.getBreed();
        }

        throw new IllegalArgumentException("Invalid key provided");
    }
}
