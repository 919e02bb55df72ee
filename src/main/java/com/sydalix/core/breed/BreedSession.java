package com.sydalix.core.breed;

/**
 * Gives breed summary info by id.
 */
public interface BreedSession {

    /**
     * Retrieves and returns breed info object for a given breed.
     *
     * @param breedId - The breed id.
     * @return The BreedInfo object.
     */
    BreedInfo retrieveBreedInfo(int breedId);
}
