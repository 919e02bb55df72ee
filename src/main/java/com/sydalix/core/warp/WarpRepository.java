/*
 * Repository of warps keyed by integer id, backed by WarpDatabase, with a secondary index on the
 * warp name. findWarpByName queries that name index and returns the match wrapped in an Optional.
 */
package com.sydalix.core.warp;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.Optional;
import java.util.function.Function;

public class WarpRepository extends Repository<Warp, Integer> {

    @Service private WarpDatabase warpDatabase;

    @Override
    protected RepositoryDatasource<Warp, Integer> getDatasource() {
        return warpDatabase;
    }

    @Override
    protected Function<Warp, Object> getIndexFunction() {
        return Warp::getName;
    }

    public Optional<Warp> findWarpByName(String name) {
        return findByIndexKeyIfExists(name);
    }

}
