/*
 * Scores the shoulders angle with the same linear scale as hooves, and affects no stat.
 */
package com.sydalix.core.conformation.check;

import com.sydalix.common.ConformationCheckType;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.conformation.measurement.ConformationMeasurementType;
import com.sydalix.core.horse.EQHorse;

public class ShouldersConformationCheck extends ConformationCheck
{
    public ShouldersConformationCheck(EQHorse horse)
    {
        super(horse);
    }

    @Override
    public String getName()
    {
        return I18n.getLabel("conformation-check.type.shoulders.name");
    }

    @Override
    public String getDescription()
    {
        return I18n.getLabel("conformation-check.type.shoulders.description");
    }

    @Override
    public double getConformationPercentage()
    {
        double shouldersAngle = getMeasurement(ConformationMeasurementType.SHOULDERS);
        // Example: 40 gives 0, 49 gives 60 and 55 gives 100; angles above 55 give more than 100.
        shouldersAngle -= 40.0;
        return (shouldersAngle / 15.0) * 100.0;
    }

    @Override
    ConformationCheckType getType()
    {
        return ConformationCheckType.SHOULDERS;
    }
}
