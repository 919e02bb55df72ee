/*
 * Repository of stud registries read from StudRegistryDatabase and indexed by each registry's
 * identifier string, so identifier lookups go through that index while NPC lookups filter by
 * predicate.
 */
package com.sydalix.core.studregistry;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class StudRegistryRepository extends Repository<StudRegistry, Integer> {

    @Service
    private StudRegistryDatabase studRegistryDatabase;

    @Override
    protected RepositoryDatasource<StudRegistry, Integer> getDatasource() {
        return studRegistryDatabase;
    }

    @Override
    protected Function<StudRegistry, Object> getIndexFunction() {
        return StudRegistry::getIdentifier;
    }

    /**
     * Returns an empty Optional when no registry has that identifier.
     */
    public Optional<StudRegistry> findByIdentifier(String identifier) {
        return findByIndexKeyIfExists(identifier);
    }

    /**
     * Keeps each registry whose NPC id list contains npcId, so one NPC may yield several
     * registries or none.
     */
    public List<StudRegistry> findByNpcId(int npcId) {
        return findListByPredicates(r -> r.getNpcIds().contains(npcId));
    }

}
