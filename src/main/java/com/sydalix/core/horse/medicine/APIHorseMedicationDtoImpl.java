/*
 * The entry point for a horse's medication in the API. Each getter wraps the same
 * HorseMedicineAccessor in a new medicines or categories map view, so both views read the same
 * horse.
 */
package com.sydalix.core.horse.medicine;

import com.sydalix.api.common.APIHorseMedicationDto;
import com.sydalix.api.common.APIHorseMedicineCategoriesDto;
import com.sydalix.api.common.APIHorseMedicinesDto;

public class APIHorseMedicationDtoImpl implements APIHorseMedicationDto {
    
    /**
     * Shared by every view created here, which therefore all act on the same horse.
     */
    private final HorseMedicineAccessor horseMedicineAccessor;
    
    /*
    
    ********************************************************************************************
                                        CONSTRUCTORS
    ********************************************************************************************
    
    */
    
    public APIHorseMedicationDtoImpl(HorseMedicineAccessor horseMedicineAccessor) {
        this.horseMedicineAccessor = horseMedicineAccessor;
    }

    /*
    
    ********************************************************************************************
                                        IMPLEMENTATION
    ********************************************************************************************
    
    */
    
    @Override
    public APIHorseMedicinesDto getMedicines() {
        // A fresh view is created on each call, so any list it loads lazily starts empty again.
        return new APIHorseMedicinesDtoImpl(horseMedicineAccessor);
    }

    @Override
    public APIHorseMedicineCategoriesDto getCategories() {
        // A new categories view is built on each call, backed by the same accessor.
        return new APIHorseMedicineCategoriesDtoImpl(horseMedicineAccessor);
    }
    
}
