/*
 * Repository of published collectables from CollectableDatabase, indexed by group ID, so group
 * lookups go through the index while location lookups run a filtered search over all entries.
 */
package com.sydalix.core.collectable;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.BlockCoordinate;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

/**
 * Collectable repository that uses a collectable datasource.
 */
public class CollectableRepository extends Repository<Collectable, Integer> {

    @Service
    private CollectableDatabase collectableDatabase;

    @Override
    protected RepositoryDatasource<Collectable, Integer> getDatasource() {
        return collectableDatabase;
    }

    @Override
    protected Function<Collectable, Object> getIndexFunction() {
        // Group ID is the index key that findCollectablesByGroup passes to findListByIndexKey.
        return Collectable::getGroupId;
    }

    public Optional<Collectable> findCollectableAtLocation(BlockCoordinate blockCoordinate) {
        RepositorySearchQuery<Collectable> searchQuery = createSearchQuery();
        // Filters out collectables without coordinates before the equality check, so a null
        // coordinate is not compared.
        searchQuery.filter(Collectable::hasLocation);
        searchQuery.filter(c -> c.getBlockCoordinate().equals(blockCoordinate));
        return searchQuery.single();
    }

    public List<Collectable> findCollectablesByGroup(int groupId) {
        return findListByIndexKey(groupId);
    }
}
