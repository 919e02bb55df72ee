/*
 * Gives each medicine line a cached Medicine, looked up by the id that the subclass supplies.
 */
package com.sydalix.core.horse.prescription;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.core.medicine.Medicine;
import com.sydalix.core.medicine.MedicineRepository;

public abstract class PrescriptionMedicineAdapter {

    @Service
    private static MedicineRepository medicineRepository;

    /**
     * The bound reference medicineRepository::getDurationSinceLastLoad evaluates the static field
     * as each instance is built, so the repository must be injected before any line is
     * constructed. Expiry is judged against that duration.
     */
    private final CachedValue<Medicine> medicine = CachedValue.build(
                    () -> medicineRepository.findByKey(getMedicineId()))
            .expiredIfOlderThanDuration(medicineRepository::getDurationSinceLastLoad)
            .complete();

    public abstract int getMedicineId();

    public final Medicine getMedicine() {
        return medicine.get();
    }
}
