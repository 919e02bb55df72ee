package com.sydalix.api.groovy;

import com.sydalix.api.common.APIHorseDto;

/**
 * Looks up horses by registration number, a String and not the numeric id.
 */
@SuppressWarnings("unused")
public interface APIHorseRegistrationService {

    /**
     * Returns a Horse by its registration number.
     *
     * @param regNo The horse's registration number.
     * @return The matching {@link APIHorseDto horse}.
     */
    APIHorseDto getHorseByRegistrationNumber(String regNo);
}
