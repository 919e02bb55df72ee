/*
 * Immutable row for one horse measurement, with its value already turned into display text
 * including the unit.
 */
package com.sydalix.mod.horse.conformation;

import com.sydalix.core.conformation.measurement.ConformationMeasurementType;

public record HorseConformationMeasurementInfo(
    int id,
    ConformationMeasurementType type,
    String name,
    String displayValue
) {}
