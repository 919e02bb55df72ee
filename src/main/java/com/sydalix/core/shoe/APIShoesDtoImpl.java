/*
 * Presents horse shoes as a map read by key, whose get looks up a shoe by identifier and wraps it
 * anew on each call.
 */
package com.sydalix.core.shoe;

import com.sydalix.api.common.APIShoeDto;
import com.sydalix.api.common.APIShoesDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;

import java.util.Optional;

public class APIShoesDtoImpl extends MapAdapter<String, APIShoeDto> implements APIShoesDto {

    @Service
    private static HorseShoeRepository horseShoeRepository;

    @Override
    public APIShoeDto get(Object key) {
        // The key is converted to a string, so a null key throws NullPointerException; an unknown
        // identifier returns null.
        Optional<HorseShoe> shoe = horseShoeRepository.findByIdentifier(key.toString());
        //noinspection SimplifyOptionalCallChains
        return (APIShoeDto) shoe.map(APIShoeDtoImpl::new).orElse(null);
    }

}
