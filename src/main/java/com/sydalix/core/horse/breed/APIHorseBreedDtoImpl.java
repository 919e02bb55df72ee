/*
 * Exposes one of a horse's breeds through the API as a breed DTO plus a percentage, reading both
 * from the wrapped HorseBreedInfo on every call rather than copying them.
 */
package com.sydalix.core.horse.breed;

import com.sydalix.api.common.APIBreedDto;
import com.sydalix.api.common.APIHorseBreedDto;
import com.sydalix.core.breed.APIBreedDtoImpl;

public class APIHorseBreedDtoImpl implements APIHorseBreedDto {
    private final HorseBreedInfo horseBreedInfo;

    public APIHorseBreedDtoImpl(HorseBreedInfo horseBreedInfo) {
        this.horseBreedInfo = horseBreedInfo;
    }

    @Override
    public APIBreedDto getBreed() {
        return new APIBreedDtoImpl(horseBreedInfo.getBreed());
    }

    @Override
    public double getPercentage() {
        return horseBreedInfo.getPercentage();
    }
}
