/*
 * Lets API scripts find a horse by its registration number, wrapping the match from the
 * registration session in an API horse DTO.
 */
package com.sydalix.core.horse.registration;

import com.sydalix.api.common.APIHorseDto;
import com.sydalix.api.groovy.APIHorseRegistrationService;
import com.sydalix.cdi.Service;
import com.sydalix.core.horse.APIHorseDtoImpl;

public class APIHorseRegistrationServiceImpl implements APIHorseRegistrationService {

    @Service
    private HorseRegistrationSession horseRegistrationSession;


    @Override
    public APIHorseDto getHorseByRegistrationNumber(String registrationNumber) {
        // When no horse matches, the empty Optional becomes a plain null for API callers.
        return horseRegistrationSession.findHorseByRegistrationNumber(registrationNumber)
            .map(APIHorseDtoImpl::new)
            .orElse(null);
    }
}
