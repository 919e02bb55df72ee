/*
 * One register row: registration and registry ids, registry name, horse show name, owner, all
 * three dates and derived status.
 */
package com.sydalix.core.horse.stud;

import com.sydalix.core.player.PlayerSimple;

import java.util.Date;

public record StudRegisterEntry(int registrationId, int registryId, String registryName, String showName
                                , PlayerSimple owner, Date timeInitiallyRegistered, Date timeLastRenewed
                                , Date expiryTime, StudRegistrationStatus status) {
}
