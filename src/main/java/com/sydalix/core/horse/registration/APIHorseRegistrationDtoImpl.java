/*
 * Exposes a horse's registration to the API through a registration accessor. Each getter unwraps
 * the accessor's Optional, so the DTO only works for a horse that is registered.
 */
package com.sydalix.core.horse.registration;

import com.sydalix.api.common.APIHorseRegistrationDto;
import com.sydalix.api.common.APIRegistrationOrganizationDto;
import com.sydalix.core.registrationorganization.APIRegistrationOrganizationDtoImpl;
import com.sydalix.core.registrationorganization.HorseRegistrationOrganization;

import java.util.Optional;

public class APIHorseRegistrationDtoImpl implements APIHorseRegistrationDto {

    private final HorseRegistrationAccessor horseRegistrationAccessor;


    public APIHorseRegistrationDtoImpl(HorseRegistrationAccessor horseRegistrationAccessor) {
        this.horseRegistrationAccessor = horseRegistrationAccessor;
    }


    @Override
    public APIRegistrationOrganizationDto getOrganization() {
        Optional<HorseRegistrationOrganization> organization = horseRegistrationAccessor.getOrganization();
        // The organization is wrapped in its API DTO. If the horse has no organization,
        // orElseThrow raises NoSuchElementException instead of returning null.
        return organization.map(APIRegistrationOrganizationDtoImpl::new).orElseThrow();
    }


    @Override
    public String getRegistrationNumber() {
        return horseRegistrationAccessor.getRegistrationNumber().orElseThrow();
    }


    @Override
    public String getShowName() {
        return horseRegistrationAccessor.getShowName().orElseThrow();
    }


    @Override
    public String toString() {
        // The text is built from all three getters, so calling toString on an unregistered horse
        // throws as well. It has the form "show name - organization number".
        return String.format("%s - %s %s", getShowName(), getOrganization(), getRegistrationNumber());
    }
}
