/*
 * Read-only API view over one blood pressure reading, returning its systolic and diastolic values
 * unchanged.
 */
package com.sydalix.core.horse.blood;

import com.sydalix.api.common.APIHorseBloodPressureReading;

public class APIHorseBloodPressureReadingImpl implements APIHorseBloodPressureReading {

    private final BloodPressureReading bloodPressureReading;

    public APIHorseBloodPressureReadingImpl(BloodPressureReading bloodPressureReading) {
        this.bloodPressureReading = bloodPressureReading;
    }

    @Override
    public double getSystolic() {
        return bloodPressureReading.systolic();
    }

    @Override
    public double getDiastolic() {
        return bloodPressureReading.diastolic();
    }

    @Override
    public String toString() {
        // Formats as systolic/diastolic using Java's double rendering; for example, 120 and 70
        // produce "120.0/70.0".
        return getSystolic() + "/" + getDiastolic();
    }

}
