/*
 * Repository for published modules that draws on the module database and indexes each module by
 * its identifier string for direct lookup. It also offers a predicate search by exam NPC id.
 */
package com.sydalix.core.university.module;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class UniversityModuleRepository extends Repository<UniversityModule, Integer> {

    @Service private UniversityModuleDatabase universityModuleDatabase;

    @Override
    protected RepositoryDatasource<UniversityModule, Integer> getDatasource() {
        return universityModuleDatabase;
    }

    /**
     * The identifier is the index key, so findByIndexKeyIfExists in findByIdentifier looks it up
     * directly.
     */
    @Override
    protected Function<UniversityModule, Object> getIndexFunction() {
        return UniversityModule::getIdentifier;
    }

    /**
     * Returns an empty Optional when no published module has this identifier.
     */
    public Optional<UniversityModule> findByIdentifier(String identifier) {
        return findByIndexKeyIfExists(identifier);
    }

    /**
     * Returns a list because several modules may share one exam NPC id. It is empty when none
     * match.
     */
    public List<UniversityModule> findByExamNpcId(int npcId) {
        return findListByPredicates(
            m -> m.getExamNpcId() == npcId
        );
    }

}
