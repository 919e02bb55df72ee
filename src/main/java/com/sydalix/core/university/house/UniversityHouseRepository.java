/*
 * Repository of houses backed by UniversityHouseDatabase and indexed by identifier string, so
 * houses can be looked up by identifier as well as by integer key.
 */
package com.sydalix.core.university.house;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.Optional;
import java.util.function.Function;

public class UniversityHouseRepository extends Repository<UniversityHouse, Integer> {

    @Service
    private UniversityHouseDatabase universityHouseDatabase;

    @Override
    protected RepositoryDatasource<UniversityHouse, Integer> getDatasource() {
        return universityHouseDatabase;
    }

    @Override
    protected Function<UniversityHouse, Object> getIndexFunction() {
        // findByIdentifier uses this identifier index and yields an empty Optional for an unknown
        // identifier.
        return UniversityHouse::getIdentifier;
    }

    public Optional<UniversityHouse> findByIdentifier(String identifier) {
        return findByIndexKeyIfExists(identifier);
    }
}
