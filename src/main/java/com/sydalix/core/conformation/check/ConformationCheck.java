/*
 * Base for every conformation check. A subclass supplies a raw percentage from the horse's
 * measurements, and this class turns it into two things: a rating, using thresholds fetched for
 * the check type and horse from a shared session, and speed, jump and stamina multipliers.
 * checkConformation bundles these into one result. A subclass opts into a stat by overriding its
 * affects flag, and any stat left off stays at a neutral 100.
 */
package com.sydalix.core.conformation.check;

import com.sydalix.cdi.Service;
import com.sydalix.common.ConformationCheckType;
import com.sydalix.core.conformation.measurement.ConformationMeasurementType;
import com.sydalix.core.horse.EQHorse;

public abstract class ConformationCheck
{
    final EQHorse horse;

    /**
     * The field is static, so every check shares one session. It is not assigned in this class, so
     * it must be set before any rating is requested.
     */
    @Service
    private static ConformationRatingThresholdSession conformationRatingThresholdSession;

    ConformationCheck(EQHorse horse)
    {
        this.horse = horse;
    }

    public abstract String getName();

    public abstract String getDescription();

    /**
     * The percentage is computed once for the rating and again for each affected stat, so it can
     * be recomputed up to four times per result.
     */
    public final ConformationCheckResult checkConformation()
    {
        ConformationCheckRating conformationCheckRating = getConformationRating();
        double speedPercentage = getSpeedEffectPercentage();
        double jumpPercentage = getJumpEffectPercentage();
        double staminaPercentage = getStaminaEffectPercentage();
        return new ConformationCheckResult(this, conformationCheckRating, speedPercentage, jumpPercentage, staminaPercentage);
    }

    public final ConformationCheckRating getConformationRating()
    {
        double percentage = getConformationPercentage();
        return getResultForPercentage(percentage);
    }

    public abstract double getConformationPercentage();

    private ConformationCheckRating getResultForPercentage(final double percentage)
    {
        ConformationRatingThresholds threshold = conformationRatingThresholdSession.getThresholdsForTypeForHorse(getType(), horse);
        return threshold.getRating(percentage);
    }

    public double getSpeedEffectPercentage()
    {
        return affectsSpeed() ? calculateStatEffectPercentage() : 100.0;
    }

    boolean affectsSpeed()
    {
        return false;
    }

    public double getJumpEffectPercentage()
    {
        return affectsJump() ? calculateStatEffectPercentage() : 100.0;
    }

    boolean affectsJump()
    {
        return false;
    }

    public double getStaminaEffectPercentage()
    {
        return affectsStamina() ? calculateStatEffectPercentage() : 100.0;
    }

    boolean affectsStamina()
    {
        return false;
    }

    private double calculateStatEffectPercentage()
    {
        double percentage = getConformationPercentage();
        // Example: 90 gives 100 + 15 × 2 = 130, 50 gives 100, and 10 gives 100 − 15 × 2 = 70. At
        // the ends, 100 gives 150 and 0 gives 50, and no clamp is applied to values outside 0 to
        // 100.
        if (percentage >= 75.0)
        {
            double boost = (percentage - 75.0) * 2.0;
            return 100.0 + boost;
        }
        else if (percentage >= 25.0)
        {
            return 100.0;
        }
        else
        {
            double reduction = (25.0 - percentage) * 2.0;
            return 100.0 - reduction;
        }
    }

    abstract ConformationCheckType getType();

    protected final double getMeasurement(ConformationMeasurementType type)
    {
        return horse.getConformation().getMeasurement(type);
    }
}
