/*
 * Wraps one MedicineCategory as its API DTO, reading id, name and description straight from the
 * wrapped entity. Equality, hashing and the string form all follow that entity.
 */
package com.sydalix.core.medicine.category;

import com.sydalix.api.common.APIMedicineCategoryDto;

import java.util.Objects;

public class APIMedicineCategoryDtoImpl implements APIMedicineCategoryDto {

    private final MedicineCategory medicineCategory;

    public APIMedicineCategoryDtoImpl(MedicineCategory medicineCategory) {
        this.medicineCategory = medicineCategory;
    }

    @Override
    public int getId() {
        return medicineCategory.getId();
    }

    @Override
    public String getName() {
        return medicineCategory.getName();
    }

    @Override
    public String getDescription() {
        return medicineCategory.getDescription();
    }

    /**
     * Returns the wrapped entity itself; the transformer's fromApiDto relies on this to unwrap a
     * DTO.
     */
    public MedicineCategory getMedicineCategory() {
        return medicineCategory;
    }

    /**
     * Two wrappers are equal when their categories are equal, so wrapping the same category twice
     * gives equal DTOs. The exact-class check keeps subclasses from being equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        APIMedicineCategoryDtoImpl that = (APIMedicineCategoryDtoImpl) o;
        return Objects.equals(medicineCategory, that.medicineCategory);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(medicineCategory);
    }

    /**
     * Shows only the category name, so categories with the same name print alike.
     */
    @Override
    public String toString() {
        return getName();
    }
}
