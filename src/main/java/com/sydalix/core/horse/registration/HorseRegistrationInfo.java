/*
 * Groups the live objects behind a registration, the horse and the registering player, along with
 * its organization, number, show name and date.
 */
package com.sydalix.core.horse.registration;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.registrationorganization.OrganizationInfo;

import java.util.Date;

public record HorseRegistrationInfo(
    OrganizationInfo organization,
    EQHorse horse,
    String registrationNumber,
    String showName,
    Date registrationDate,
    ECPlayer registeringPlayer
) { }
