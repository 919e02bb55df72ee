/*
 * Serves the conformation measurements loaded from ConformationMeasurementDatabase and looks them
 * up by ConformationMeasurementType, which getIndexFunction sets as the index key.
 */
package com.sydalix.core.conformation.measurement;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.function.Function;

public class ConformationMeasurementRepository extends Repository<ConformationMeasurement, Integer> {

    @Service
    private ConformationMeasurementDatabase conformationMeasurementDatabase;

    @Override
    protected RepositoryDatasource<ConformationMeasurement, Integer> getDatasource() {
        return conformationMeasurementDatabase;
    }

    @Override
    protected Function<ConformationMeasurement, Object> getIndexFunction() {
        return ConformationMeasurement::getType;
    }

    /**
     * Goes through the type index; findByIndexKey is inherited, so Repository decides what happens
     * for a type with no row.
     */
    public ConformationMeasurement findByType(ConformationMeasurementType type) {
        return findByIndexKey(type);
    }
}
