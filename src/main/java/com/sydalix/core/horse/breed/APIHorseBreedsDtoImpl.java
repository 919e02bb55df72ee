/*
 * Presents a horse's breeds to the API as a read-only list of breed DTOs, backed by a
 * HorseBreedAccessor. The breed list is fetched from the accessor on the first get, size or
 * getClassified call and kept in allBreeds after that. Pure, cross, classified and display-string
 * queries go straight to the accessor instead.
 */
package com.sydalix.core.horse.breed;

import com.sydalix.api.common.APIBreedDto;
import com.sydalix.api.common.APIHorseBreedDto;
import com.sydalix.api.common.APIHorseBreedsDto;
import com.sydalix.api.common.APIHorseClassifiedBreedsDto;
import com.sydalix.api.common.APIHorseValidBreedsDto;
import com.sydalix.core.breed.APIBreedDtoImpl;
import com.sydalix.core.breed.Breed;

import java.util.AbstractList;
import java.util.List;
import java.util.Map;

public class APIHorseBreedsDtoImpl extends AbstractList<APIHorseBreedDto> implements APIHorseBreedsDto {
    private final HorseBreedAccessor horseBreedAccessor;
    /**
     * Null until ensureBreedsLoaded runs; classify does not reset it, so a list read before
     * classify keeps its earlier contents.
     */
    private List<HorseBreedInfo> allBreeds = null;

    public APIHorseBreedsDtoImpl(HorseBreedAccessor horseBreedAccessor) {
        this.horseBreedAccessor = horseBreedAccessor;
    }

    @Override
    public boolean classify(Map<APIBreedDto, Double> breeds) {
        // Each key must be an APIBreedDtoImpl or the cast throws ClassCastException, and a null
        // percentage fails when it is unboxed into the double parameter of
        // HorseBreedInfoDefinition.
        List<HorseBreedInfo> infoList = breeds.entrySet().stream().<HorseBreedInfo>map(e -> {
            Breed breed = ((APIBreedDtoImpl) e.getKey()).getBreed();
            Double percentage = e.getValue();
            return new HorseBreedInfoDefinition(breed, percentage);
        }).toList();

        return horseBreedAccessor.classify(infoList);
    }

    @Override
    public APIHorseClassifiedBreedsDto getClassified() {
        ensureBreedsLoaded();

        return new APIHorseClassifiedBreedsDtoImpl(allBreeds);
    }

    @Override
    public boolean isPure() {
        return horseBreedAccessor.isPureBreed();
    }

    @Override
    public boolean isCross() {
        return horseBreedAccessor.isCrossBreed();
    }

    @Override
    public boolean isClassified() {
        return horseBreedAccessor.isClassified();
    }

    @Override
    public String getDisplayString() {
        return horseBreedAccessor.getDisplayString();
    }

    @Override
    public APIHorseValidBreedsDto getValid() {
        return new APIHorseValidBreedsDtoImpl(horseBreedAccessor);
    }

    @Override
    public APIHorseBreedDto get(int index) {
        // An index outside 0..size()-1 throws IndexOutOfBoundsException from the list; each call
        // wraps the entry in a new DTO.
        ensureBreedsLoaded();

        HorseBreedInfo breed = allBreeds.get(index);
        return new APIHorseBreedDtoImpl(breed);
    }

    @Override
    public int size() {
        ensureBreedsLoaded();

        return allBreeds.size();
    }

    private void ensureBreedsLoaded() {
        if(allBreeds == null) {
            allBreeds = horseBreedAccessor.getBreeds();
        }
    }

    @Override
    public String toString() {
        return getDisplayString();
    }
}
