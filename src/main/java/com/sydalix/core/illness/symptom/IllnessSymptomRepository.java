/*
 * Keys symptoms by id and indexes them by identifier, loading them through the injected
 * IllnessSymptomDatabase, which returns only published symptoms.
 */
package com.sydalix.core.illness.symptom;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.Optional;
import java.util.function.Function;

public class IllnessSymptomRepository extends Repository<IllnessSymptom, Integer> {

    @Service
    private IllnessSymptomDatabase illnessSymptomDatabase;

    @Override
    protected RepositoryDatasource<IllnessSymptom, Integer> getDatasource() {
        return illnessSymptomDatabase;
    }

    @Override
    protected Function<IllnessSymptom, Object> getIndexFunction() {
        // The identifier string is the secondary index that findByIdentifier searches.
        return IllnessSymptom::getIdentifier;
    }

    /**
     * Returns an empty Optional when no loaded symptom has this identifier.
     */
    public Optional<IllnessSymptom> findByIdentifier(String identifier) {
        return findByIndexKeyIfExists(identifier);
    }
}
