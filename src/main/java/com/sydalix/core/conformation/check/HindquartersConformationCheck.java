/*
 * Scores hindquarters length against one third of body length, dividing the smaller by the larger,
 * and affects speed only.
 */
package com.sydalix.core.conformation.check;

import com.sydalix.common.ConformationCheckType;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.conformation.measurement.ConformationMeasurementType;
import com.sydalix.core.horse.EQHorse;

public class HindquartersConformationCheck extends ConformationCheck
{

    public HindquartersConformationCheck(EQHorse horse)
    {
        super(horse);
    }

    @Override
    public String getName()
    {
        return I18n.getLabel("conformation-check.type.hindquarters.name");
    }

    @Override
    public String getDescription()
    {
        return I18n.getLabel("conformation-check.type.hindquarters.description");
    }

    @Override
    public double getConformationPercentage()
    {
        double quartersLength = getMeasurement(ConformationMeasurementType.HINDQUARTERS);
        double bodyLength = getMeasurement(ConformationMeasurementType.BODY_LENGTH);
        double targetQuartersLength = bodyLength / 3.0;
        // The comparison puts the target first, but the smaller value still ends up on top, so the
        // result matches the other ratio checks. Example: a body of 120 gives a target of 40, so
        // quarters of 50 score 80 and quarters of 32 also score 80.
        if (targetQuartersLength < quartersLength)
        {
            return (targetQuartersLength / quartersLength) * 100.0;
        }
        else if (targetQuartersLength > quartersLength)
        {
            return (quartersLength / targetQuartersLength) * 100.0;
        }
        return 100.0;
    }

    @Override
    boolean affectsSpeed()
    {
        return true;
    }

    @Override
    ConformationCheckType getType()
    {
        return ConformationCheckType.HINDQUARTERS;
    }
}
