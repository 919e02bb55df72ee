/*
 * Repository of fast-travel groups keyed by Integer, handing the base Repository the injected
 * FastTravelGroupDatabase as its datasource.
 */
package com.sydalix.core.fasttravel.group;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

public class FastTravelGroupRepository extends Repository<FastTravelGroup, Integer> {

    @Service
    private FastTravelGroupDatabase fastTravelGroupDatabase;

    @Override
    protected RepositoryDatasource<FastTravelGroup, Integer> getDatasource() {
        return fastTravelGroupDatabase;
    }
}
