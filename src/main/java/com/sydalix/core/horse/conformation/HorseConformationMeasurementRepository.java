/*
 * Repository for horse conformation measurement rows, backed by the database datasource. Rows are
 * indexed by horse ID so that all of one horse's rows can be fetched together, and a single row is
 * found by the full horse-and-measurement key.
 */
package com.sydalix.core.horse.conformation;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.function.Function;

public class HorseConformationMeasurementRepository extends Repository<HorseConformationMeasurement, HorseConformationMeasurementKey> {

    @Service
    private HorseConformationMeasurementDatabase horseConformationMeasurementDatabase;

    @Override
    protected RepositoryDatasource<HorseConformationMeasurement, HorseConformationMeasurementKey> getDatasource() {
        return horseConformationMeasurementDatabase;
    }

    @Override
    protected Function<HorseConformationMeasurement, Object> getIndexFunction() {
        // The index value is the horse ID, which is why findAllMeasurementsForHorse passes a plain
        // horse ID as the index key.
        return HorseConformationMeasurement::getHorseId;
    }

    public List<HorseConformationMeasurement> findAllMeasurementsForHorse(int horseId) {
        return findListByIndexKey(horseId);
    }

    public HorseConformationMeasurement findByHorseAndMeasurement(int horseId, int measurementId) {
        return findByKey(new HorseConformationMeasurementKey(horseId, measurementId));
    }
}
