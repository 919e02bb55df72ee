/*
 * Gives record types that store only a medicine ID a lazily resolved Medicine. The lookup goes
 * through the shared MedicineRepository, and the cached result is tied to the repository's load
 * time.
 */
package com.sydalix.core.horse.medicine;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.core.medicine.Medicine;
import com.sydalix.core.medicine.MedicineRepository;

public abstract class HorseMedicineAdapter {

    /*
    
    ********************************************************************************************
                                        CDI INJECTIONS
    ********************************************************************************************
    
    */
    
    @Service
    private static MedicineRepository medicineRepository;
    
    /*
    
    ********************************************************************************************
                                        MEDICINE
    ********************************************************************************************
    
    */

    public abstract int getMedicineId();
    
    /**
     * Looks up getMedicineId in the repository. The cache's age limit comes from the repository's
     * getDurationSinceLastLoad rather than from a fixed period.
     */
    private final CachedValue<Medicine> medicine = CachedValue.build(() -> HorseMedicineAdapter.medicineRepository.findByKey(getMedicineId()))
            .expiredIfOlderThanDuration(HorseMedicineAdapter.medicineRepository::getDurationSinceLastLoad).complete();

    /**
     * final, so subclasses cannot bypass the cached lookup.
     */
    public final Medicine getMedicine() { return medicine.get(); }

}
