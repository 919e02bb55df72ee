/*
 * Acts as a map from degree identifier to API degree DTO. Each get looks the degree up in the
 * repository by identifier and wraps it with the transformer.
 */
package com.sydalix.core.university.degree;

import com.sydalix.api.common.APIUniversityDegreeDto;
import com.sydalix.api.common.APIUniversityDegreesDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;

import java.util.Optional;

public class APIUniversityDegreesDtoImpl extends MapAdapter<String, APIUniversityDegreeDto> implements APIUniversityDegreesDto {

    @Service
    private static UniversityDegreeRepository universityDegreeRepository;

    @Service
    private static UniversityDegreeTransformer universityDegreeTransformer;

    @Override
    public APIUniversityDegreeDto get(Object key) {
        // The key's toString is used as the identifier, so a null key throws NullPointerException.
        // A missing degree yields null, as Map.get does.
        Optional<UniversityDegree> degree = universityDegreeRepository.findByIdentifier(key.toString());
        return degree.map(universityDegreeTransformer::toDto).orElse(null);
    }
}
