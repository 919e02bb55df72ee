/*
 * Describes a season by its name, elapsed and remaining time, and percentage progress.
 */
package com.sydalix.api.common;

public interface APISeasonDto {
    String getName();
    APIDurationDto getDurationSinceStart();
    APIDurationDto getDurationRemaining();
    double getPercentageProgress();
}
