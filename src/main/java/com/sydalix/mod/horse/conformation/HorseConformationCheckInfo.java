/*
 * Immutable row for one conformation check; HorseConformationServiceImpl fills the three effect
 * fields with -1, 0 or 1.
 */
package com.sydalix.mod.horse.conformation;

import com.sydalix.core.conformation.check.ConformationCheckRating;

public record HorseConformationCheckInfo(
    String name,
    String description,
    ConformationCheckRating rating,
    int speedEffect,
    int jumpEffect,
    int staminaEffect
) {}
