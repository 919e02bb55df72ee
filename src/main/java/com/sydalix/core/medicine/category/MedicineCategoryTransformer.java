/*
 * Converts between MedicineCategory entities and their API DTO wrappers.
 */
package com.sydalix.core.medicine.category;

import com.sydalix.api.common.APIMedicineCategoryDto;

public class MedicineCategoryTransformer {

    public APIMedicineCategoryDto toApiDto(MedicineCategory medicineCategory) {
        return new APIMedicineCategoryDtoImpl(medicineCategory);
    }

    /**
     * Accepts only DTOs created by toApiDto. Any other implementation, or null, throws
     * IllegalArgumentException.
     */
    public MedicineCategory fromApiDto(APIMedicineCategoryDto dto) {
        if (!(dto instanceof APIMedicineCategoryDtoImpl entityDto)) {
            throw new IllegalArgumentException("Invalid DTO");
        }
        return entityDto.getMedicineCategory();
    }

}
