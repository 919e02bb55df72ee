/*
 * Repository of immunity records keyed by illness and horse, backed by the injected immunity
 * database.
 */
package com.sydalix.core.horse.illness.immunity;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositoryUpdatePolicy;
import com.sydalix.cdi.Service;

import java.util.Optional;

public class IllnessImmunityHorseRepository extends Repository<IllnessImmunityHorse, IllnessImmunityHorseKey> {

    @Service
    private IllnessImmunityHorseDatabase illnessImmunityHorseDatabase;

    @Override
    protected RepositoryDatasource<IllnessImmunityHorse, IllnessImmunityHorseKey> getDatasource() {
        return illnessImmunityHorseDatabase;
    }

    /**
     * Replaces the inherited update policy with UPDATE; the check repository keeps the inherited
     * one.
     */
    @Override
    protected RepositoryUpdatePolicy updatePolicy() {
        return RepositoryUpdatePolicy.UPDATE;
    }

    /**
     * Empty when the horse has never been granted immunity to the illness; callers treat that as
     * zero immunity or as the cue to create a record.
     */
    public Optional<IllnessImmunityHorse> findByIllnessAndHorse(int illnessId, int horseId) {
        return this.findByKeyIfExists(new IllnessImmunityHorseKey(illnessId, horseId));
    }

}
