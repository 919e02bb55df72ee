/*
 * Spayed flag as a nullable Boolean, with a setter and the elapsed duration since.
 */
package com.sydalix.api.common;

public interface APIHorseSpayDto {
    Boolean getSpayed();
    void setSpayed(Boolean value);
    APIDurationDto getDurationSince();
}
