/*
 * A speed value with its base value, plus flags for impaired or increased.
 */
package com.sydalix.api.common;

public interface APIHorseSpeedValueDto {
    float getValue();
    float getBaseValue();
    boolean isImpaired();
    boolean isIncreased();
}
