/*
 * Map view from house identifier to API house DTO. Each get resolves the house in the repository
 * and wraps it through the transformer.
 */
package com.sydalix.core.university.house;

import com.sydalix.api.common.APIUniversityHouseDto;
import com.sydalix.api.common.APIUniversityHousesDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;

import java.util.Optional;

public class APIUniversityHousesDtoImpl extends MapAdapter<String, APIUniversityHouseDto> implements APIUniversityHousesDto {

    @Service
    private static UniversityHouseRepository universityHouseRepository;

    @Service
    private static UniversityHouseTransformer universityHouseTransformer;

    @Override
    public APIUniversityHouseDto get(Object key) {
        // The key's toString serves as the identifier, so a null key throws NullPointerException.
        // An unknown identifier returns null.
        Optional<UniversityHouse> house = universityHouseRepository.findByIdentifier(key.toString());
        return house.map(universityHouseTransformer::toDto).orElse(null);
    }
}
