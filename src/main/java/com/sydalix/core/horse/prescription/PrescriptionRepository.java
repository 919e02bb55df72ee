/*
 * Repository of prescriptions backed by PrescriptionDatabase and indexed by horse id, so a horse's
 * prescriptions are found through the base class index.
 */
package com.sydalix.core.horse.prescription;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.function.Function;

public class PrescriptionRepository extends Repository<Prescription, Integer> {

    @Service
    private PrescriptionDatabase prescriptionDatabase;

    @Override
    protected RepositoryDatasource<Prescription, Integer> getDatasource() {
        return prescriptionDatabase;
    }

    @Override
    protected Function<Prescription, Object> getIndexFunction() {
        // The key is the horse id boxed to Integer; findListByIndexKey boxes its int argument the
        // same way, so the two keys compare equal.
        return Prescription::getHorseId;
    }

    public List<Prescription> findPrescriptionsByHorse(int horseId) {
        return findListByIndexKey(horseId);
    }
}
