/*
 * Immutable pair of systolic and diastolic pressure values.
 */
package com.sydalix.core.horse.blood;

public record BloodPressureReading(double systolic, double diastolic) {}
