/*
 * Scores the hooves angle with a straight linear scale rather than a ratio to a target, and feeds
 * speed and jump.
 */
package com.sydalix.core.conformation.check;

import com.sydalix.common.ConformationCheckType;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.conformation.measurement.ConformationMeasurementType;
import com.sydalix.core.horse.EQHorse;

public class HoovesConformationCheck extends ConformationCheck
{
    public HoovesConformationCheck(EQHorse horse)
    {
        super(horse);
    }

    @Override
    public String getName()
    {
        return I18n.getLabel("conformation-check.type.hooves.name");
    }

    @Override
    public String getDescription()
    {
        return I18n.getLabel("conformation-check.type.hooves.description");
    }

    @Override
    public double getConformationPercentage()
    {
        double hoovesAngle = getMeasurement(ConformationMeasurementType.HOOVES);
        // The shift maps 40 to 0 and 55 to 100. The result is not capped, so 58 gives 120 and 34
        // gives -40.
        hoovesAngle -= 40.0;
        return (hoovesAngle / 15.0) * 100.0;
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
    ConformationCheckType getType()
    {
        return ConformationCheckType.HOOVES;
    }
}
