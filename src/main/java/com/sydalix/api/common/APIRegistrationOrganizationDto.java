/*
 * Describes a registration organization by its id, name and description.
 */
package com.sydalix.api.common;

public interface APIRegistrationOrganizationDto {
    int getId();
    String getName();
    String getDescription();
}
