/*
 * Scores the front legs angle against a fixed target of 1.2, taking the smaller value over the
 * larger times 100. It sets all three stat flags, so this one score drives speed, jump and stamina
 * together.
 */
package com.sydalix.core.conformation.check;

import com.sydalix.common.ConformationCheckType;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.conformation.measurement.ConformationMeasurementType;
import com.sydalix.core.horse.EQHorse;

public class FrontLegsConformationCheck extends ConformationCheck
{

    public FrontLegsConformationCheck(EQHorse horse)
    {
        super(horse);
    }

    @Override
    public String getName()
    {
        return I18n.getLabel("conformation-check.type.frontlegs.name");
    }

    @Override
    public String getDescription()
    {
        return I18n.getLabel("conformation-check.type.frontlegs.description");
    }

    @Override
    public double getConformationPercentage()
    {
        double frontLegsAngle = getMeasurement(ConformationMeasurementType.FRONTLEGSANGLE);
        // Example: an angle of 0.9 gives 75 and 1.5 gives 80; only exactly 1.2 reaches 100.
        if (frontLegsAngle < 1.2)
        {
            return (frontLegsAngle / 1.2) * 100.0;
        }
        else if (frontLegsAngle > 1.2)
        {
            return (1.2 / frontLegsAngle) * 100.0;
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
        return ConformationCheckType.FRONT_LEGS;
    }
}
