/*
 * Repository of illness check records keyed by illness and horse, which reads from and writes
 * through the injected check database.
 */
package com.sydalix.core.horse.illness.check;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.Optional;

public class IllnessHorseCheckRepository extends Repository<IllnessHorseCheck, IllnessHorseCheckKey> {

    @Service
    private IllnessHorseCheckDatabase illnessHorseCheckDatabase;

    @Override
    protected RepositoryDatasource<IllnessHorseCheck, IllnessHorseCheckKey> getDatasource() {
        return illnessHorseCheckDatabase;
    }

    /**
     * Returns empty when no check was ever recorded for the pair.
     */
    public Optional<IllnessHorseCheck> findCheckByIllnessAndHorse(int illnessId, int horseId) {
        return this.findByKeyIfExists(new IllnessHorseCheckKey(illnessId, horseId));
    }

}
