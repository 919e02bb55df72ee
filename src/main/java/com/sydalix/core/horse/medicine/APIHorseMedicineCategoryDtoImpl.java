/*
 * A per-category view of one horse's medication. It answers how much medicine of the category the
 * horse has now, or over a past period set through a Groovy closure. Doses come from
 * HorseMedicineAccessor, and the category DTO comes from the shared static transformer.
 */
package com.sydalix.core.horse.medicine;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorseMedicineCategoryDto;
import com.sydalix.api.common.APIMedicineCategoryDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.medicine.category.MedicineCategory;
import com.sydalix.core.medicine.category.MedicineCategoryTransformer;

import groovy.lang.Closure;

public class APIHorseMedicineCategoryDtoImpl implements APIHorseMedicineCategoryDto {
    
    /**
     * Fixes which horse the dose counts refer to.
     */
    private final HorseMedicineAccessor horseMedicineAccessor;
    /**
     * The category this view reports on. It is converted to a DTO only when getCategory is called.
     */
    private final MedicineCategory medicineCategory;
    
    /*
    
    ********************************************************************************************
                                        CONSTRUCTORS
    ********************************************************************************************
    
    */
    
    public APIHorseMedicineCategoryDtoImpl(HorseMedicineAccessor horseMedicineAccessor, MedicineCategory medicineCategory) {
        this.horseMedicineAccessor = horseMedicineAccessor;
        this.medicineCategory = medicineCategory;
    }
    
    /*
    
    ********************************************************************************************
                                        CDI INJECTIONS
    ********************************************************************************************
    
    */
    
    @Service
    private static MedicineCategoryTransformer medicineCategoryTransformer;

    /*
    
    ********************************************************************************************
                                        IMPLEMENTATION
    ********************************************************************************************
    
    */
    
    @Override
    public APIMedicineCategoryDto getCategory() {
        // A new DTO is built on each call.
        return medicineCategoryTransformer.toApiDto(medicineCategory);
    }

    @Override
    public int getDosage() {
        // Uses the accessor's overload without a duration, which covers the category's current
        // amount in the horse.
        return horseMedicineAccessor.getAmountOfMedicineCategoryInHorse(medicineCategory);
    }
    
    @Override
    public int dosage(Closure<?> configuration) {
        // A fresh duration DTO per call, so settings from one call never carry over to the next.
        final var duration = new APIDurationDto();
        configuration.setDelegate(duration);
        // Names in the closure resolve against the duration DTO first, so an assignment in the
        // script sets its fields.
        configuration.setResolveStrategy(Closure.DELEGATE_FIRST);
        configuration.call();
        // Read only after call() has run, so the duration reflects whatever the closure set.
        return horseMedicineAccessor.getAmountOfMedicineCategoryInHorse(medicineCategory, duration.getDuration());
    }
    
}
