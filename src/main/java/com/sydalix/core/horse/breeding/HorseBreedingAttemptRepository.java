/*
 * Repository of breeding attempts backed by the attempt database. Lookup by exact ordered pair
 * goes through the key. The count and latest-attempt searches filter for attempts where the horse
 * appears on either side.
 */
package com.sydalix.core.horse.breeding;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;
import com.sydalix.common.HorseBreedingAttemptResult;

import java.util.Comparator;
import java.util.Optional;

public class HorseBreedingAttemptRepository extends Repository<HorseBreedingAttempt, HorseBreedingAttemptKey> {

    @Service
    private HorseBreedingAttemptDatabase horseBreedingAttemptDatabase;

    @Override
    protected RepositoryDatasource<HorseBreedingAttempt, HorseBreedingAttemptKey> getDatasource() {
        return horseBreedingAttemptDatabase;
    }

    /**
     * Direction matters: the first id must be the initiating horse.
     */
    public Optional<HorseBreedingAttempt> findByHorseAndOtherHorse(int horseId, int otherHorseId) {
        return findByKeyIfExists(new HorseBreedingAttemptKey(horseId, otherHorseId));
    }

    /**
     * Counts attempts with the given result in which the horse took either role, at or after the
     * cutoff (inclusive). `Math.toIntExact` throws `ArithmeticException` if the count exceeds the
     * `int` range.
     */
    public int findCountForHorseSince(int horseId, HorseBreedingAttemptResult result, long timeStamp) {
        RepositorySearchQuery<HorseBreedingAttempt> query = createSearchQuery();
        query.filter(a -> a.getHorseId() == horseId || a.getOtherHorseId() == horseId);
        query.filter(a -> a.getResult().equals(result));
        query.filter(a -> a.getTimeStamp() >= timeStamp);
        return Math.toIntExact(query.count());
    }

    /**
     * Counts every attempt involving the horse in either role, whatever its result or time.
     */
    public int findCountForHorse(int horseId) {
        RepositorySearchQuery<HorseBreedingAttempt> query = createSearchQuery();
        query.filter(a -> a.getHorseId() == horseId || a.getOtherHorseId() == horseId);
        return Math.toIntExact(query.count());
    }

    /**
     * Sorts matches newest first by time stamp before taking the single result. The session relies
     * on this to get the horse's most recent attempt.
     */
    public Optional<HorseBreedingAttempt> findByHorse(int horseId) {
        RepositorySearchQuery<HorseBreedingAttempt> searchQuery = this.createSearchQuery();
        searchQuery.filter(a -> a.getHorseId() == horseId || a.getOtherHorseId() == horseId);
        searchQuery.sortReverse(Comparator.comparingLong(HorseBreedingAttempt::getTimeStamp));
        return searchQuery.single();
    }
}
