/*
 * Repository of module results backed by UniversityModuleResultDatabase, adding a lookup by player
 * and module.
 */
package com.sydalix.core.player.university.module;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.Optional;

public class UniversityModuleResultRepository extends Repository<UniversityModuleResult, UniversityModuleResultKey> {

    @Service
    private UniversityModuleResultDatabase universityModuleResultDatabase;

    @Override
    protected RepositoryDatasource<UniversityModuleResult, UniversityModuleResultKey> getDatasource() {
        return universityModuleResultDatabase;
    }

    /**
     * Builds the composite key from the two ids and returns an empty Optional when no result has
     * been stored for that pair.
     */
    public Optional<UniversityModuleResult> findByPlayerAndModule(int playerId, int moduleId) {
        return findByKeyIfExists(new UniversityModuleResultKey(playerId, moduleId));
    }

}
