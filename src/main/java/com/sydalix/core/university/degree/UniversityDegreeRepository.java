/*
 * Repository for published degrees that indexes each degree by its identifier string, so degrees
 * can be fetched by identifier, as the API degree map does.
 */
package com.sydalix.core.university.degree;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.Optional;
import java.util.function.Function;

public class UniversityDegreeRepository extends Repository<UniversityDegree, Integer> {

    @Service
    private UniversityDegreeDatabase universityDegreeDatabase;

    @Override
    protected RepositoryDatasource<UniversityDegree, Integer> getDatasource() {
        return universityDegreeDatabase;
    }

    @Override
    protected Function<UniversityDegree, Object> getIndexFunction() {
        // The identifier is the index key. findByIdentifier passes its argument straight to the
        // index lookup, which returns an Optional rather than failing when nothing matches.
        return UniversityDegree::getIdentifier;
    }

    public Optional<UniversityDegree> findByIdentifier(String identifier) {
        return findByIndexKeyIfExists(identifier);
    }
}
