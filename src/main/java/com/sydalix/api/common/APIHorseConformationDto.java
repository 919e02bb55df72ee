/*
 * Horse conformation, split into raw measurements and rated checks.
 */
package com.sydalix.api.common;

public interface APIHorseConformationDto {
    APIHorseConformationMeasurementsDto getMeasurements();
    APIHorseConformationChecksDto getChecks();
}
