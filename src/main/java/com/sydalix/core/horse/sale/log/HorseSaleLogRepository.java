/*
 * Repository of sale logs, backed by the sale log database and indexed by horse id.
 */
package com.sydalix.core.horse.sale.log;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.function.Function;

/**
 * HorseSaleLogRepository
 * <p>
 * A way to get information on previous horse sales
 */
public class HorseSaleLogRepository extends Repository<HorseSaleLog, Integer> {

    @Service
    private HorseSaleLogDatabase horseSaleLogDatabase;

    @Override
    protected RepositoryDatasource<HorseSaleLog, Integer> getDatasource() {
        return horseSaleLogDatabase;
    }

    @Override
    protected Function<HorseSaleLog, Object> getIndexFunction() {
        // The index key is the boxed horse id, which matches the int that findByHorse passes as
        // the lookup key.
        return HorseSaleLog::getHorseId;
    }

    public List<HorseSaleLog> findByHorse(int horseId) {
        return findListByIndexKey(horseId);
    }

}
