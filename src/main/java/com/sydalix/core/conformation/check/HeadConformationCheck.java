/*
 * Scores head length against two thirds of neck length, dividing the smaller by the larger. It
 * sets no stat flags, so it only affects the rating.
 */
package com.sydalix.core.conformation.check;

import com.sydalix.common.ConformationCheckType;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.conformation.measurement.ConformationMeasurementType;
import com.sydalix.core.horse.EQHorse;

public class HeadConformationCheck extends ConformationCheck
{
    public HeadConformationCheck(EQHorse horse)
    {
        super(horse);
    }

    @Override
    public String getName()
    {
        return I18n.getLabel("conformation-check.type.head.name");
    }

    @Override
    public String getDescription()
    {
        return I18n.getLabel("conformation-check.type.head.description");
    }

    @Override
    public double getConformationPercentage()
    {
        double headLength = getMeasurement(ConformationMeasurementType.HEAD);
        double neckLength = getMeasurement(ConformationMeasurementType.NECK);
        // Example: a neck of 60 gives a target of 40, so a head of 30 scores 75 and a head of 50
        // scores 80.
        double targetHeadLength = (neckLength / 3.0) * 2.0;
        if (headLength < targetHeadLength)
        {
            return (headLength / targetHeadLength) * 100.0;
        }
        else if (headLength > targetHeadLength)
        {
            return (targetHeadLength / headLength) * 100.0;
        }
        return 100.0;
    }

    @Override
    ConformationCheckType getType()
    {
        return ConformationCheckType.HEAD;
    }
}
