/*
 * Repository of HorseLog records backed by HorseLogDatabase and indexed by horse id. Lookups by
 * horse use that index, lookups by player scan with a predicate, and searchHorseLog adds one
 * filter for each criterion the search DTO sets.
 */
package com.sydalix.core.horse.horselog;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;
import com.sydalix.common.HorseLogType;
import com.sydalix.common.util.ListUtils;

import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

public class HorseLogRepository extends Repository<HorseLog, Integer> {

    @Service
    private HorseLogDatabase horseLogDatabase;


    public HorseLogRepository() {
    }


    @Override
    protected RepositoryDatasource<HorseLog, Integer> getDatasource() {
        return horseLogDatabase;
    }

    @Override
    protected Function<HorseLog, Object> getIndexFunction() {
        // Horse id is the index key, which is what lets findLogsByHorseId use findListByIndexKey.
        return HorseLog::getHorseId;
    }


    public List<HorseLog> findLogsByHorseId(int horseId) {
        return findListByIndexKey(horseId);
    }

    public List<HorseLog> findLogsByPlayerId(int playerId) {
        // The player id is not indexed, so this goes through a predicate filter.
        return findListByPredicates(l -> l.getPlayerId() == playerId);
    }


    public List<HorseLog> searchHorseLog(HorseLogSearchDto horseLogSearchDto) {
        RepositorySearchQuery<HorseLog> searchQuery = createSearchQuery();
        if (horseLogSearchDto.horseId() != null) {
            searchQuery.filter(l -> l.getHorseId() == horseLogSearchDto.horseId());
        }
        if (horseLogSearchDto.playerId() != null) {
            searchQuery.filter(l -> l.getPlayerId() == horseLogSearchDto.playerId());
        }
        if (ListUtils.isNotEmpty(horseLogSearchDto.logTypes())) {
            // The types are ORed into one predicate so a single filter accepts any listed type,
            // e.g. [A, B] keeps logs of type A or B.
            Predicate<HorseLog> logPredicate = null;
            for (HorseLogType logType : horseLogSearchDto.logTypes()) {
                Predicate<HorseLog> p = l -> l.getLogType().equals(logType);
                if (logPredicate == null) {
                    logPredicate = p;
                } else {
                    logPredicate = logPredicate.or(p);
                }
            }
            searchQuery.filter(logPredicate);
        }
        if (horseLogSearchDto.since() != null) {
            // The bound is inclusive: a log stamped exactly at the since millisecond counts.
            searchQuery.filter(l -> l.getTimeStamp() >= horseLogSearchDto.since().getTime());
        }
        return searchQuery.many();
    }

}
