/*
 * Repository of stud registrations, backed by HorseStudRegistrationDatabase and indexed by horse
 * id.
 */
package com.sydalix.core.horse.stud;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.Optional;
import java.util.function.Function;

public class HorseStudRegistrationRepository extends Repository<HorseStudRegistration, Integer> {

    @Service
    private HorseStudRegistrationDatabase horseStudRegistrationDatabase;


    @Override
    protected RepositoryDatasource<HorseStudRegistration, Integer> getDatasource() {
        return horseStudRegistrationDatabase;
    }

    @Override
    protected Function<HorseStudRegistration, Object> getIndexFunction() {
        // Indexing by horse id is what lets findByHorseId look a registration up by horse rather
        // than by its own key.
        return HorseStudRegistration::getHorseId;
    }

    /**
     * Returns empty when no registration is indexed under this horse id.
     */
    public Optional<HorseStudRegistration> findByHorseId(int horseId) {
        return findByIndexKeyIfExists(horseId);
    }
}
