/*
 * Carries the values shown on a horse's registration certificate. The registration number is held
 * as text, owners and the registering player as player summaries, and dates as Date objects.
 */
package com.sydalix.core.horse.registration;

import com.sydalix.common.HorseGender;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.core.registrationorganization.OrganizationInfo;

import java.util.Date;

public record HorseRegistrationCertificateDetails(
    OrganizationInfo organization,
    int horseId,
    String registrationNumber,
    PlayerSimple currentOwner,
    String showName,
    HorseGender gender,
    Date dateOfBirth,
    Date registrationDate,
    PlayerSimple registeredByPlayer,
    String breed
) { }
