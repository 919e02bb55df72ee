/*
 * Scores how close a horse's back measurement is to one third of its body length. The smaller
 * value is divided by the larger, so the score peaks at 100 when the two match. It overrides none
 * of the affects flags, so it only changes the rating and leaves every stat effect at 100.
 */
package com.sydalix.core.conformation.check;

import com.sydalix.common.ConformationCheckType;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.conformation.measurement.ConformationMeasurementType;
import com.sydalix.core.horse.EQHorse;

public class BackConformationCheck extends ConformationCheck
{

    public BackConformationCheck(EQHorse horse)
    {
        super(horse);
    }

    @Override
    public String getName()
    {
        return I18n.getLabel("conformation-check.type.back.name");
    }

    @Override
    public String getDescription()
    {
        return I18n.getLabel("conformation-check.type.back.description");
    }

    @Override
    public double getConformationPercentage()
    {
        double backLength = getMeasurement(ConformationMeasurementType.BACK);
        double bodyLength = getMeasurement(ConformationMeasurementType.BODY_LENGTH);
        // Example: a body length of 90 gives a target of 30, so a back of 24 scores 80 and a back
        // of 40 scores 75.
        double targetBackLength = bodyLength / 3.0;
        if (backLength < targetBackLength)
        {
            return (backLength / targetBackLength) * 100.0;
        }
        else if (backLength > targetBackLength)
        {
            return (targetBackLength / backLength) * 100.0;
        }
        return 100.0;
    }

    @Override
    ConformationCheckType getType()
    {
        return ConformationCheckType.BACK;
    }
}
