/*
 * Scores neck length against one third of total body length, dividing the smaller by the larger.
 * It sets no stat flags, so it only affects the rating.
 */
package com.sydalix.core.conformation.check;

import com.sydalix.common.ConformationCheckType;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.conformation.measurement.ConformationMeasurementType;
import com.sydalix.core.horse.EQHorse;

public class NeckConformationCheck extends ConformationCheck
{
    public NeckConformationCheck(EQHorse horse)
    {
        super(horse);
    }

    @Override
    public String getName()
    {
        return I18n.getLabel("conformation-check.type.neck.name");
    }

    @Override
    public String getDescription()
    {
        return I18n.getLabel("conformation-check.type.neck.description");
    }

    @Override
    public double getConformationPercentage()
    {
        double neckLength = getMeasurement(ConformationMeasurementType.NECK);
        double bodyTotalLength = getMeasurement(ConformationMeasurementType.BODY_TOTAL_LENGTH);
        // Example: a total length of 150 gives a target of 50, so a neck of 40 scores 80 and a
        // neck of 62.5 also scores 80.
        double targetNeckLength = bodyTotalLength / 3.0;
        if (neckLength < targetNeckLength)
        {
            return (neckLength / targetNeckLength) * 100.0;
        }
        else if (neckLength > targetNeckLength)
        {
            return (targetNeckLength / neckLength) * 100.0;
        }
        return 100.0;
    }

    @Override
    ConformationCheckType getType()
    {
        return ConformationCheckType.NECK;
    }
}
