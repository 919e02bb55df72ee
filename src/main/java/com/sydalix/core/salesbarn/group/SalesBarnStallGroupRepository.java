/*
 * Stall-group repository keyed by integer id. It supplies the injected SalesBarnStallGroupDatabase
 * as its datasource, so groups come from the tables that class queries.
 */
package com.sydalix.core.salesbarn.group;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

public class SalesBarnStallGroupRepository extends Repository<SalesBarnStallGroup, Integer> {

    @Service
    private SalesBarnStallGroupDatabase salesBarnStallGroupDatabase;

    @Override
    protected RepositoryDatasource<SalesBarnStallGroup, Integer> getDatasource() {
        return salesBarnStallGroupDatabase;
    }
}
