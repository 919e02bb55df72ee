/*
 * Progression points: give adds points, getValue reads them, and isWithinRange compares them with
 * Integer bounds.
 */
package com.sydalix.api.common;

public interface APIHorseProgressionDto {
    void give(int points);

    int getValue();
    boolean isWithinRange(Integer min, Integer max);
}
