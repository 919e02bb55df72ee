/*
 * Holds the loaded disciplines indexed by their identifier string, so findByIdentifier is a key
 * lookup.
 */
package com.sydalix.core.discipline;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.Optional;
import java.util.function.Function;

public class DisciplineRepository extends Repository<Discipline, Integer> {
    @Service
    private DisciplineDatabase disciplineDatabase;

    @Override
    protected RepositoryDatasource<Discipline, Integer> getDatasource() {
        return disciplineDatabase;
    }

    @Override
    protected Function<Discipline, Object> getIndexFunction() {
        return Discipline::getIdentifier;
    }

    /**
     * Returns an Optional; APIDisciplinesDtoImpl maps an empty one to null.
     */
    public Optional<Discipline> findByIdentifier(String identifier) {
        return findByIndexKeyIfExists(identifier);
    }
}
