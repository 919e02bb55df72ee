/*
 * Adapts one player's university data to the API DTO contract by delegating every call to the
 * PlayerUniversityAccessor given at construction. House values cross the boundary through a static
 * UniversityHouseTransformer that is shared by all instances: it converts to the DTO on read and
 * back to the domain type on write. Degree and module views are built as new wrappers around the
 * same accessor on each call.
 */
package com.sydalix.core.player.university;

import com.sydalix.api.common.APIPlayerUniversityDegreesDto;
import com.sydalix.api.common.APIPlayerUniversityDto;
import com.sydalix.api.common.APIPlayerUniversityModulesDto;
import com.sydalix.api.common.APIUniversityHouseDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.university.degree.APIPlayerUniversityDegreesDtoImpl;
import com.sydalix.core.player.university.module.APIPlayerUniversityModulesDtoImpl;
import com.sydalix.core.university.house.UniversityHouse;
import com.sydalix.core.university.house.UniversityHouseTransformer;

import java.util.Optional;

public class APIPlayerUniversityDtoImpl implements APIPlayerUniversityDto {

    @Service
    private static UniversityHouseTransformer universityHouseTransformer;

    private final PlayerUniversityAccessor playerUniversityAccessor;

    public APIPlayerUniversityDtoImpl(PlayerUniversityAccessor playerUniversityAccessor) {
        this.playerUniversityAccessor = playerUniversityAccessor;
    }

    /**
     * Can be NULL if the player has no valid house.
     */
    @Override
    public APIUniversityHouseDto getHouse() {
        Optional<UniversityHouse> house = playerUniversityAccessor.getHouse();
        // An empty Optional from the accessor becomes null here, which callers must handle as "no
        // valid house".
        return house.map(universityHouseTransformer::toDto).orElse(null);
    }

    @Override
    public void setHouse(APIUniversityHouseDto house) {
        UniversityHouse h = universityHouseTransformer.fromDto(house);
        playerUniversityAccessor.setHouse(h);
    }

    @Override
    public APIPlayerUniversityDegreesDto getDegrees() {
        // A new wrapper is built on every call around the same accessor; none is kept in this
        // object.
        return new APIPlayerUniversityDegreesDtoImpl(this.playerUniversityAccessor);
    }

    @Override
    public APIPlayerUniversityModulesDto getModules() {
        return new APIPlayerUniversityModulesDtoImpl(this.playerUniversityAccessor);
    }
}
