/*
 * Repository for weight logs backed by HorseWeightLogDatabase. It indexes logs by horse id so that
 * findByHorse can look up a horse's logs by that key, while findMostRecentByHorse runs a filtered
 * and sorted search instead.
 */
package com.sydalix.core.horse.weight;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class HorseWeightLogRepository extends Repository<HorseWeightLog, Integer> {

    @Service
    private HorseWeightLogDatabase horseWeightLogDatabase;

    @Override
    protected RepositoryDatasource<HorseWeightLog, Integer> getDatasource() {
        return horseWeightLogDatabase;
    }

    @Override
    protected Function<HorseWeightLog, Object> getIndexFunction() {
        // The index key is the horse id, which is what findByHorse passes to findListByIndexKey.
        return HorseWeightLog::getHorseId;
    }

    public List<HorseWeightLog> findByHorse(int horseId) {
        return findListByIndexKey(horseId);
    }

    public Optional<HorseWeightLog> findMostRecentByHorse(int horseId) {
        RepositorySearchQuery<HorseWeightLog> searchQuery = createSearchQuery();
        searchQuery.filter(horseWeightLog -> horseWeightLog.getHorseId() == horseId);
        // Reversing the timestamp order puts the newest log first, ahead of the single() call that
        // produces the Optional result.
        searchQuery.sortReverse(Comparator.comparingLong(HorseWeightLog::getTimeStamp));
        return searchQuery.single();
    }

}
