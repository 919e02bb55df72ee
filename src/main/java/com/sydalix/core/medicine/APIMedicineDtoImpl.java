/*
 * Exposes a Medicine through the APIMedicineDto interface by passing each getter through to the
 * wrapped object, and lets MedicineTransformer.fromApiDto unwrap it with getMedicine.
 */
package com.sydalix.core.medicine;

import com.sydalix.api.common.APIMedicineDto;

import java.util.Objects;

public class APIMedicineDtoImpl implements APIMedicineDto {

    private final Medicine medicine;

    public APIMedicineDtoImpl(Medicine medicine) {
        this.medicine = medicine;
    }

    @Override
    public int getId() {
        return medicine.getId();
    }

    @Override
    public String getName() {
        return medicine.getName();
    }

    @Override
    public String getIdentifier() {
        return medicine.getIdentifier();
    }

    @Override
    public String getDescription() {
        return medicine.getDescription();
    }

    public Medicine getMedicine() {
        return medicine;
    }

    @Override
    public boolean equals(Object o) {
        // Two wrappers are equal when their medicines are, so separate DTOs created for the same
        // medicine compare equal and hash alike.
        if (o == null || getClass() != o.getClass()) return false;
        APIMedicineDtoImpl that = (APIMedicineDtoImpl) o;
        return Objects.equals(medicine, that.medicine);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(medicine);
    }

    @Override
    public String toString() {
        return getName();
    }
}
