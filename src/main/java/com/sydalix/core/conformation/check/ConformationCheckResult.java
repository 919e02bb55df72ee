/*
 * Holds the outcome of one check: its rating plus the speed, jump and stamina effect percentages,
 * where 100 means no effect.
 */
package com.sydalix.core.conformation.check;

public record ConformationCheckResult(
        ConformationCheck check,
        ConformationCheckRating conformationCheckRating,
        double speedPercentage,
        double jumpPercentage,
        double staminaPercentage
)
{
}
