/*
 * Stores horse illness records, indexed by horse id, with queries for a horse's most recent record
 * for one illness and for its uncured records. The illness engine uses findUncuredRecordsForHorse
 * to progress illnesses, and the session uses findMostRecentRecordForHorseAndIllness to decide
 * whether a horse may catch an illness again.
 */
package com.sydalix.core.horse.illness;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

public class IllnessHorseRepository extends Repository<IllnessHorse, Integer> {

    @Service
    private IllnessHorseDatabase illnessHorseDatabase;

    @Override
    protected RepositoryDatasource<IllnessHorse, Integer> getDatasource() {
        return illnessHorseDatabase;
    }

    @Override
    protected Function<IllnessHorse, Object> getIndexFunction() {
        // The index key is the horse id, which findByHorse looks up directly.
        return IllnessHorse::getHorseId;
    }

    public Optional<IllnessHorse> findMostRecentRecordForHorseAndIllness(int horseId,
                                                                         int illnessId) {
        final RepositorySearchQuery<IllnessHorse> searchQuery = createSearchQuery();
        searchQuery.filter(im -> im.getHorseId() == horseId);
        searchQuery.filter(im -> im.getIllnessId() == illnessId);
        long now = System.currentTimeMillis();
        // An uncured record counts as cured now, so it ranks at or above every cured record in
        // this reverse sort by cure time; single() gives the chosen record as an Optional.
        searchQuery.sortReverse((m1, m2) -> {
            long cureTimeM1 = m1.isCured() ? m1.getCureTime() : now;
            long cureTimeM2 = m2.isCured() ? m2.getCureTime() : now;
            return Long.compare(cureTimeM1, cureTimeM2);
        });
        return searchQuery.single();
    }

    @SuppressWarnings("unchecked")
    public List<IllnessHorse> findUncuredRecordsForHorse(final int horseId) {
        // Both predicates must hold: the record belongs to the horse and is uncured.
        return findListByPredicates(new Predicate[]{(Predicate<IllnessHorse>) ih -> ih.getHorseId() == horseId,
                (Predicate<IllnessHorse>) IllnessHorse::isUncured});
    }

    public List<IllnessHorse> findByHorse(final int horseId) {
        return findListByIndexKey(horseId);
    }

}
