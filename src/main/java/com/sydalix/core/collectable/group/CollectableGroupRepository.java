/*
 * Repository of collectable groups filled from CollectableGroupDatabase, reachable by integer id
 * and by identifier. The identifier lookup relies on the index function defined here.
 */
package com.sydalix.core.collectable.group;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.Optional;
import java.util.function.Function;

public class CollectableGroupRepository extends Repository<CollectableGroup, Integer> {

    @Service
    private CollectableGroupDatabase collectableGroupDatabase;

    @Override
    protected RepositoryDatasource<CollectableGroup, Integer> getDatasource() {
        return collectableGroupDatabase;
    }

    /**
     * The identifier returned here is the index key that findByIdentifier searches.
     */
    @Override
    protected Function<CollectableGroup, Object> getIndexFunction() {
        return CollectableGroup::getIdentifier;
    }

    public Optional<CollectableGroup> findByIdentifier(String identifier) {
        return findByIndexKeyIfExists(identifier);
    }
}
