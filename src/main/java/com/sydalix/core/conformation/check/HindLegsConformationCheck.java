/*
 * Scores the hind legs angle against a fixed target of 1.2, the same way as the front legs, and
 * likewise feeds speed, jump and stamina.
 */
package com.sydalix.core.conformation.check;

import com.sydalix.common.ConformationCheckType;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.conformation.measurement.ConformationMeasurementType;
import com.sydalix.core.horse.EQHorse;

public class HindLegsConformationCheck extends ConformationCheck
{

    public HindLegsConformationCheck(EQHorse horse)
    {
        super(horse);
    }

    @Override
    public String getName()
    {
        return I18n.getLabel("conformation-check.type.hindlegs.name");
    }

    @Override
    public String getDescription()
    {
        return I18n.getLabel("conformation-check.type.hindlegs.description");
    }

    @Override
    public double getConformationPercentage()
    {
        double hindLegsAngle = getMeasurement(ConformationMeasurementType.HINDLEGSANGLE);
        // Example: an angle of 0.96 gives 80 and 1.6 gives 75. A score of 80 turns into 100 + (80
        // − 75) × 2 = 110 for each of the three stats.
        if (hindLegsAngle < 1.2)
        {
            return (hindLegsAngle / 1.2) * 100.0;
        }
        else if (hindLegsAngle > 1.2)
        {
            return (1.2 / hindLegsAngle) * 100.0;
        }
        return 100.0;
    }

    @Override
    boolean affectsSpeed()
    {
        return true;
    }

    @Override
    boolean affectsJump()
    {
        return true;
    }

    @Override
    boolean affectsStamina()
    {
        return true;
    }

    @Override
    ConformationCheckType getType()
    {
        return ConformationCheckType.HIND_LEGS;
    }
}
