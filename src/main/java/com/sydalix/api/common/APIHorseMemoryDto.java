/*
 * Read-only view of a horse memory value, as a raw float and as a percentage.
 */
package com.sydalix.api.common;

public interface APIHorseMemoryDto {
    float getValue();
    double getPercentage();
}
