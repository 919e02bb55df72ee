/*
 * Microchip flag that callers can read and change, plus the duration since.
 */
package com.sydalix.api.common;

public interface APIHorseMicrochipDto {
    boolean isMicrochipped();

    void setMicrochipped(boolean isMicrochipped);

    APIDurationDto getDurationSince();
}
