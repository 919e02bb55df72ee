/*
 * Welfare snapshot of a horse for one viewer. As filled by retrieveWelfareInformation, fullness
 * and hydration are null and the medicines flag false below BASIC permission, and the three care
 * percentages are whole numbers.
 */
package com.sydalix.core.horse.information;

import com.sydalix.core.horse.health.HorseHealth;

public record HorseWelfareInformation(
        Integer fullnessPercentage, // possibly unavailable
        Integer hydrationPercentage, // possibly unavailable
        HorseHealth horseHealth,
        boolean hasIllnessesToShow,
        boolean hasVisibleSymptoms,
        boolean hasVisibleMedicines, // possibly unavailable
        boolean canViewVitamins,
        String bloodType, // null if not showing
        boolean wormerActive,
        int hoofLengthPercentage,
        int hoofCleanPercentage,
        int cleanPercentage,
        boolean dailyCareComplete,
        boolean inHeat
) {
}
