/*
 * Map view over a player's degrees, keyed by degree id, whose get builds a fresh per-player degree
 * DTO from the repository's degree and the shared accessor on every call.
 */
package com.sydalix.core.player.university.degree;

import com.sydalix.api.common.APIPlayerUniversityDegreeDto;
import com.sydalix.api.common.APIPlayerUniversityDegreesDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.player.university.PlayerUniversityAccessor;
import com.sydalix.core.university.degree.UniversityDegree;
import com.sydalix.core.university.degree.UniversityDegreeRepository;

public class APIPlayerUniversityDegreesDtoImpl extends MapAdapter<Integer, APIPlayerUniversityDegreeDto> implements APIPlayerUniversityDegreesDto {

    private final PlayerUniversityAccessor playerUniversityAccessor;

    @Service
    private static UniversityDegreeRepository universityDegreeRepository;

    public APIPlayerUniversityDegreesDtoImpl(PlayerUniversityAccessor playerUniversityAccessor) {
        this.playerUniversityAccessor = playerUniversityAccessor;
    }

    @Override
    public APIPlayerUniversityDegreeDto get(Object key) {
        // The key must be an Integer: a null key throws NullPointerException when unboxed, and a
        // key of another type throws ClassCastException.
        int id = (int) key;
        UniversityDegree degree = universityDegreeRepository.findByKey(id);
        return new APIPlayerUniversityDegreeDtoImpl(degree, playerUniversityAccessor);
    }
}
