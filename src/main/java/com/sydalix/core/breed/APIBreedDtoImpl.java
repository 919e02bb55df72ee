package com.sydalix.core.breed;

import com.sydalix.api.common.APIBreedDto;

import java.util.Objects;

/*
 * Implementation of APIBreedDto, it stores the internal Breed object and implements method
 * calls to relevant getters etc.
 */
public class APIBreedDtoImpl implements APIBreedDto {

    /**
     * Every getter delegates to this breed, so the DTO reflects the breed object rather than a
     * snapshot of its values.
     */
    private final Breed breed;

    public APIBreedDtoImpl(Breed breed) {
        this.breed = breed;
    }

    /**
     * @return - The breed ID.
     */
    @Override
    public int getId() {
        return breed.getId();
    }

    /**
     * @return The unique identifier for the breed.
     */
    @Override
    public String getIdentifier() {
        return breed.getIdentifier();
    }

    /**
     * @return The name of the breed.
     */
    @Override
    public String getName() {
        return breed.getName();
    }

    /**
     * @return - The description text for the breed.
     */
    @Override
    public String getDescription() {
        return breed.getDescription();
    }

    /**
     * @return - Returns the internal Breed object from this class.
     */
    public Breed getBreed() {
        return breed;
    }

    /**
     * Two DTOs are equal when their wrapped breeds are equal, which Breed decides by id alone, so
     * wrappers of the same breed compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        APIBreedDtoImpl that = (APIBreedDtoImpl) o;
        return Objects.equals(breed, that.breed);
    }

    /**
     * Kept consistent with equals by hashing the same wrapped breed.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(breed);
    }

    /**
     * Prints only the breed name, matching Breed.toString.
     */
    @Override
    public String toString() {
        return getName();
    }
}
