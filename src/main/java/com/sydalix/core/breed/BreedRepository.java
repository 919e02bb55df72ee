/*
 * Holds the breeds that BreedDatabase supplies, keyed by integer id and indexed by identifier.
 * findByIdentifier goes through that identifier index, and findForCustomHorses filters on the
 * custom horse flag.
 */
package com.sydalix.core.breed;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

/**
 * Repository for Breed objects.
 */
public class BreedRepository extends Repository<Breed, Integer> {

    @Service
    private BreedDatabase breedDatabase;

    @Override
    protected RepositoryDatasource<Breed, Integer> getDatasource() {
        return breedDatabase;
    }

    @Override
    protected Function<Breed, Object> getIndexFunction() {
        // The identifier is the index key, so findByIndexKeyIfExists in findByIdentifier looks
        // breeds up by it.
        return Breed::getIdentifier;
    }

    public Optional<Breed> findByIdentifier(String identifier) {
        return findByIndexKeyIfExists(identifier);
    }

    public List<Breed> findForCustomHorses() {
        return findListByPredicates(Breed::isAvailableForCustomHorses);
    }
}
