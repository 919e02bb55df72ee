/*
 * Scores the barrel by how near body length and body height are to each other, dividing the
 * smaller by the larger and multiplying by 100. It sets affectsSpeed, so this same score also
 * feeds the speed effect.
 */
package com.sydalix.core.conformation.check;

import com.sydalix.common.ConformationCheckType;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.conformation.measurement.ConformationMeasurementType;
import com.sydalix.core.horse.EQHorse;

public class BarrelConformationCheck extends ConformationCheck
{
    public BarrelConformationCheck(EQHorse horse)
    {
        super(horse);
    }

    @Override
    public String getName()
    {
        return I18n.getLabel("conformation-check.type.barrel.name");
    }

    @Override
    public String getDescription()
    {
        return I18n.getLabel("conformation-check.type.barrel.description");
    }

    @Override
    public double getConformationPercentage()
    {
        double bodyLength = getMeasurement(ConformationMeasurementType.BODY_LENGTH);
        double bodyHeight = getMeasurement(ConformationMeasurementType.BODY_HEIGHT);
        // Example: length 80 with height 100 gives 80, and length 100 with height 80 also gives
        // 80, because the ratio is symmetric.
        if (bodyLength < bodyHeight)
        {
            return (bodyLength / bodyHeight) * 100.0;
        }
        else if (bodyLength > bodyHeight)
        {
            return (bodyHeight / bodyLength) * 100.0;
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
        return ConformationCheckType.BARREL;
    }
}
