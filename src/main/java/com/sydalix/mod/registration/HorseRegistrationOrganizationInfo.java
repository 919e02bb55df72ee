/*
 * Carries what the organization menu shows for one horse: the organization, the horse id, and, if
 * registered there, the number, show name, registering player and date.
 */
package com.sydalix.mod.registration;

import com.sydalix.core.player.PlayerSimple;
import com.sydalix.core.registrationorganization.HorseRegistrationOrganizationSimple;

import java.util.Date;

public record HorseRegistrationOrganizationInfo(
    HorseRegistrationOrganizationSimple organization,
    int horseId,
    String registrationNumber,
    String showName,
    PlayerSimple registeredByPlayer,
    Date registrationDate
) {

    /**
     * Both fields must be set. The service fills them with null for a horse not registered with
     * this organization.
     */
    public boolean hasRegistration() {
        return registrationNumber != null && showName != null;
    }
}
