package com.sydalix.core.breed;

import com.sydalix.api.common.APIBreedDto;

/*
 * Class responsible for creating API breed objects from internal breed objects
 */
public class BreedTransformer {

    /**
     * Each call wraps the breed in a new DTO; it does not copy the breed.
     */
    public APIBreedDto toDto(Breed breed) {
        return new APIBreedDtoImpl(breed);
    }
}
