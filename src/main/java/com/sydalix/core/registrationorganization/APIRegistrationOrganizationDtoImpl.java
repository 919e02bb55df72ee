/*
 * Wraps a HorseRegistrationOrganization to satisfy APIRegistrationOrganizationDto, forwarding id,
 * name and description reads to the wrapped object. Equality and hash code are delegated to the
 * wrapped organization, so two wrappers around equal organizations compare equal.
 */
package com.sydalix.core.registrationorganization;

import com.sydalix.api.common.APIRegistrationOrganizationDto;

import java.util.Objects;

public class APIRegistrationOrganizationDtoImpl implements APIRegistrationOrganizationDto {

    private final HorseRegistrationOrganization horseRegistrationOrganization;

    /**
     * The organization is stored without a null check, so a null argument fails only when a getter
     * or toString is called.
     */
    public APIRegistrationOrganizationDtoImpl(HorseRegistrationOrganization horseRegistrationOrganization) {
        this.horseRegistrationOrganization = horseRegistrationOrganization;
    }

    @Override
    public int getId() {
        return horseRegistrationOrganization.getId();
    }

    @Override
    public String getName() {
        return horseRegistrationOrganization.getName();
    }

    @Override
    public String getDescription() {
        return horseRegistrationOrganization.getDescription();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;

        APIRegistrationOrganizationDtoImpl that = (APIRegistrationOrganizationDtoImpl) o;
        return Objects.equals(horseRegistrationOrganization, that.horseRegistrationOrganization);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(horseRegistrationOrganization);
    }

    /**
     * Prints as the organization's name alone, for use where the object is shown as text.
     */
    @Override
    public String toString() {
        return getName();
    }

}
