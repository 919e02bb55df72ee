/*
 * Groups a university's houses, degrees and modules.
 */
package com.sydalix.api.common;

public interface APIUniversityDto {
    APIUniversityHousesDto getHouses();
    APIUniversityDegreesDto getDegrees();
    APIUniversityModulesDto getModules();
}
