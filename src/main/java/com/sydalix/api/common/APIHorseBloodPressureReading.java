/*
 * One blood pressure reading, given as systolic and diastolic values.
 */
package com.sydalix.api.common;

public interface APIHorseBloodPressureReading {
    double getSystolic();
    double getDiastolic();
}
