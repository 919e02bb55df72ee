/*
 * Immutable value holding nine percentage figures for blood components; the record checks no range
 * or total.
 */
package com.sydalix.core.horse.illness;

public record HorseBloodUnitReductionPercentages(
        double redBloodCellPercentage,
        double whiteBloodCellPercentage,
        double plateletsPercentage,
        double electrolytesPercentage,
        double enzymesPercentage,
        double proteinPercentage,
        double oxygenPercentage,
        double carbonDioxidePercentage,
        double nitrogenPercentage) {
}
