/*
 * Base class for records that hold only a discipline id; it resolves the id to a Discipline
 * through DisciplineRepository. The result is cached with an expiry tied to the repository's
 * duration since its last load.
 */
package com.sydalix.core.horse.discipline;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.core.discipline.Discipline;
import com.sydalix.core.discipline.DisciplineRepository;

public abstract class HorseDisciplineAdapter {

    @Service
    private static DisciplineRepository disciplineRepository;

    /**
     * The lookup is passed as a supplier, so the id is read from getDisciplineId when the cached
     * value computes it rather than fixed here.
     */
    private final CachedValue<Discipline> discipline = CachedValue.<Discipline>build(() -> disciplineRepository.findByKey(getDisciplineId()))
            .expiredIfOlderThanDuration(disciplineRepository::getDurationSinceLastLoad)
            .complete();

    public abstract int getDisciplineId();

    public final Discipline getDiscipline() {
        return discipline.get();
    }

}
