/*
 * Reads and sets a player's university house and exposes their degrees and modules.
 */
package com.sydalix.api.common;

public interface APIPlayerUniversityDto {
    APIUniversityHouseDto getHouse();
    void setHouse(APIUniversityHouseDto house);
    APIPlayerUniversityDegreesDto getDegrees();
    APIPlayerUniversityModulesDto getModules();
}
