/*
 * Current and target weight, percentage of target, a status string, and logCurrent.
 */
package com.sydalix.api.common;

public interface APIHorseWeightDto {
    double getValue();
    double getTargetValue();

    double getPercentageOfTarget();

    void logCurrent();

    String getStatus();
}
