/*
 * Stress level as a percentage and as a raw float value.
 */
package com.sydalix.api.common;

public interface APIHorseStressDto {
    double getPercentage();
    float getValue();
}
