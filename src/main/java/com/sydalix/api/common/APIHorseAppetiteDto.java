/*
 * Horse appetite given as a raw float value and as a percentage.
 */
package com.sydalix.api.common;

public interface APIHorseAppetiteDto {
    double getPercentage();
    float getValue();
}
