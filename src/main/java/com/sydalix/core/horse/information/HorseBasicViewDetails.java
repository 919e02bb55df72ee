package com.sydalix.core.horse.information;

import com.sydalix.core.horse.health.HorseHealth;

/**
 * Basic summary shown to a viewing player; every field is already formatted for display, and the
 * owner is omitted when the viewer owns the horse.
 */
public record HorseBasicViewDetails(
        String name,
        String showName, // null if none
        String owner, // null if current owner
        String gender,
        String age,
        String breed,
        HorseHealth health,
        boolean hasParents,
        boolean disciplinesCertified,
        String lastRideTime, // null if none
        boolean pregnancyConfirmed,
        boolean stallRest,
        String status
) {
}
