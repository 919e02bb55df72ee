/*
 * Serves the university API's houses, degrees and modules views. Each call builds a fresh
 * implementation object, so this class keeps no state and shares no instance between calls.
 */
package com.sydalix.core.university;

import com.sydalix.api.common.APIUniversityDegreesDto;
import com.sydalix.api.common.APIUniversityDto;
import com.sydalix.api.common.APIUniversityHousesDto;
import com.sydalix.api.common.APIUniversityModulesDto;
import com.sydalix.core.university.degree.APIUniversityDegreesDtoImpl;
import com.sydalix.core.university.house.APIUniversityHousesDtoImpl;
import com.sydalix.core.university.module.APIUniversityModulesDtoImpl;

public class APIUniversityDtoImpl implements APIUniversityDto {

  @Override
  public APIUniversityHousesDto getHouses() {
    return new APIUniversityHousesDtoImpl();
  }

  @Override
  public APIUniversityDegreesDto getDegrees() {
    return new APIUniversityDegreesDtoImpl();
  }

  @Override
  public APIUniversityModulesDto getModules() {
    return new APIUniversityModulesDtoImpl();
  }
}
