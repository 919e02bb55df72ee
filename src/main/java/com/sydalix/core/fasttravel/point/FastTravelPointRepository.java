/*
 * Repository of enabled fast-travel points indexed by NPC id, so a lookup by NPC goes through the
 * index while a lookup by group filters the stored points.
 */
package com.sydalix.core.fasttravel.point;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class FastTravelPointRepository extends Repository<FastTravelPoint, Integer> {

    @Service
    private FastTravelPointDatabase fastTravelPointDatabase;

    @Override
    protected RepositoryDatasource<FastTravelPoint, Integer> getDatasource() {
        return fastTravelPointDatabase;
    }

    /**
     * The NPC id is the index key that findByNpc looks up; changing this function changes what
     * findByNpc matches.
     */
    @Override
    protected Function<FastTravelPoint, Object> getIndexFunction() {
        return FastTravelPoint::getNpcId;
    }

    /**
     * Matches on group id with a predicate, not through the NPC index.
     */
    public List<FastTravelPoint> findByGroup(int groupId) {
        return findListByPredicates(p -> p.getGroupId() == groupId);
    }

    public Optional<FastTravelPoint> findByNpc(int npcId) {
        return findByIndexKeyIfExists(npcId);
    }
}
