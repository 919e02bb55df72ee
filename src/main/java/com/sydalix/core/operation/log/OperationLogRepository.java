/*
 * Answers questions about logged operations for horses by filtering the entries supplied through
 * the injected OperationLogDatabase. Each method narrows by horse, and by operation and start time
 * where given. Timestamps are compared as epoch milliseconds.
 */
package com.sydalix.core.operation.log;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public class OperationLogRepository extends Repository<OperationLog, Integer> {

    @Service
    private OperationLogDatabase operationLogDatabase;

    @Override
    protected RepositoryDatasource<OperationLog, Integer> getDatasource() {
        return operationLogDatabase;
    }

    /**
     * The timestamp comparator is reversed so entries come newest first, which makes the result
     * refer to the latest matching log.
     */
    public Optional<OperationLog> findMostRecentLogForOperationAndHorse(int operationId, int horseId) {
        return createSearchQuery()
                .filter(l -> l.getOperationId() == operationId)
                .filter(l -> l.getHorseId() == horseId)
                .sortReverse(Comparator.comparing(OperationLog::getTimeStamp))
                .single();
    }

    /**
     * The lower bound is inclusive: an entry logged exactly at since.getTime() is returned.
     */
    public List<OperationLog> findLogsByHorseSince(int horseId, Date since) {
        return findListByPredicates(new Predicate[]{
                (Predicate<OperationLog>) l -> l.getHorseId() == horseId,
                (Predicate<OperationLog>) l -> l.getTimeStamp() >= since.getTime()
        });
    }

    public Integer getCountOfOperationSince(int horseId, int operationId, Date since) {
        RepositorySearchQuery<OperationLog> query = createSearchQuery();
        query.filter(l -> l.getHorseId() == horseId);
        query.filter(l -> l.getOperationId() == operationId);
        query.filter(l -> l.getTimeStamp() >= since.getTime());
        // toIntExact throws ArithmeticException instead of wrapping if the count exceeds
        // Integer.MAX_VALUE.
        return Math.toIntExact(query.count());
    }
}
