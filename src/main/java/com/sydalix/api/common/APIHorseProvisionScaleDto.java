/*
 * One provision level as a status string, a percentage and a raw float value.
 */
package com.sydalix.api.common;

public interface APIHorseProvisionScaleDto {
    String getStatus();
    double getPercentage();
    float getValue();
}
