/*
 * Horse cleanliness state: the time since the body and the hooves were cleaned, each also given as
 * a raw value and a percentage, plus a daily-care flag.
 */
package com.sydalix.api.common;

public interface APIHorseCareDto {
    APIDurationDto getDurationSinceLastClean();
    double getCleanPercentage();
    float getClean();
    APIDurationDto getDurationSinceLastHoofClean();
    double getHoofCleanPercentage();
    float getHoofClean();
    boolean isDailyCareDone();
}
