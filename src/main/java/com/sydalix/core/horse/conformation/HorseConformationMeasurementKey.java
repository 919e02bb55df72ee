/*
 * Composite identity of a stored measurement: one horse ID paired with one measurement definition
 * ID.
 */
package com.sydalix.core.horse.conformation;

public record HorseConformationMeasurementKey(int horseId, int measurementId) {
}
