/*
 * Gives subclasses a cached Medicine, loaded from the injected repository by the medicine id each
 * subclass supplies.
 */
package com.sydalix.core.illness;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.core.medicine.Medicine;
import com.sydalix.core.medicine.MedicineRepository;

public abstract class IllnessMedicineAdapter {

    @Service private static MedicineRepository medicineRepository;

    /**
     * The bound reference medicineRepository::getDurationSinceLastLoad reads the static field
     * while an instance is being built, so it throws if the repository has not been injected
     * before a subclass is constructed.
     */
    private final CachedValue<Medicine> medicine = CachedValue.build(() -> medicineRepository.findByKey(getMedicineId()))
            .expiredIfOlderThanDuration(medicineRepository::getDurationSinceLastLoad)
            .complete();

    public abstract int getMedicineId();

    public final Medicine getMedicine(){
        return medicine.get();
    }
}
