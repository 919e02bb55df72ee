/*
 * Serves sales barn stalls through the base repository, keyed by stall id, with
 * SalesBarnStallDatabase as its datasource.
 */
package com.sydalix.core.salesbarn.stall;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

public class SalesBarnStallRepository extends Repository<SalesBarnStall, Integer> {

    @Service
    private SalesBarnStallDatabase salesBarnStallDatabase;

    @Override
    protected RepositoryDatasource<SalesBarnStall, Integer> getDatasource() {
        return salesBarnStallDatabase;
    }
}
