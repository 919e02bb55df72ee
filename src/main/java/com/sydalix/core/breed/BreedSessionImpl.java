/*
 * Looks a breed up by id in BreedRepository and copies its id, name and description into a
 * serializable BreedInfo record for callers.
 */
package com.sydalix.core.breed;

import com.sydalix.cdi.Service;

public class BreedSessionImpl implements BreedSession {

    @Service
    private BreedRepository breedRepository;

    @Override
    public BreedInfo retrieveBreedInfo(int breedId) {
        Breed breed = breedRepository.findByKey(breedId);
        return buildBreedInfo(breed);
    }

    private BreedInfo buildBreedInfo(Breed b) {
        return new BreedInfo(b.getId(), b.getName(), b.getDescription());
    }
}
