/*
 * Registration record: issuing organization, registration number and show name.
 */
package com.sydalix.api.common;

public interface APIHorseRegistrationDto {
    APIRegistrationOrganizationDto getOrganization();
    String getRegistrationNumber();
    String getShowName();
}
