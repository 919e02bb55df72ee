package com.sydalix.api.groovy;

import com.sydalix.api.common.APIHorseCreateRequestDto;
import com.sydalix.api.common.APIHorseDto;

/**
 * Creates horses and fetches them by numeric id.
 */
@SuppressWarnings("unused")
public interface APIHorseService {

    /**
     * Creates a horse.
     *
     * @param request The request DTO that contains the data required to create the horse.
     * @return The newly created horse DTO.
     */
    APIHorseDto createHorse(APIHorseCreateRequestDto request);

    /**
     * Returns a Horse by its ID.
     *
     * @param id The horse's ID.
     * @return The matching {@link APIHorseDto horse}.
     */
    APIHorseDto getHorseById(int id);
}
