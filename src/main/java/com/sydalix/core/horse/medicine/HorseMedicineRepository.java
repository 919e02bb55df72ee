/*
 * Stores medicine records keyed by horse and medicine, indexed by horse id so all of one horse's
 * records can be fetched together.
 */
package com.sydalix.core.horse.medicine;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class HorseMedicineRepository extends Repository<HorseMedicine, HorseMedicineKey> {

    @Service
    private HorseMedicineDatabase horseMedicineDatabase;

    @Override
    protected RepositoryDatasource<HorseMedicine, HorseMedicineKey> getDatasource() {
        return horseMedicineDatabase;
    }

    /**
     * The horse id returned here is the index key that findByHorse looks up.
     */
    @Override
    protected Function<HorseMedicine, Object> getIndexFunction() {
        return HorseMedicine::getHorseId;
    }

    /**
     * Returns empty when the horse has no record for this medicine.
     */
    public Optional<HorseMedicine> findByHorseAndMedicine(int horseId, int medicineId) {
        return findByKeyIfExists(new HorseMedicineKey(horseId, medicineId));
    }

    public List<HorseMedicine> findByHorse(int horseId) {
        return findListByIndexKey(horseId);
    }
}
