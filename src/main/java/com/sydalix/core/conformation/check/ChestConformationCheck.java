/*
 * Scores chest width against a fixed target of 15, taking the smaller value over the larger times
 * 100. It affects stamina only.
 */
package com.sydalix.core.conformation.check;

import com.sydalix.common.ConformationCheckType;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.conformation.measurement.ConformationMeasurementType;
import com.sydalix.core.horse.EQHorse;

public class ChestConformationCheck extends ConformationCheck
{
    public ChestConformationCheck(EQHorse horse)
    {
        super(horse);
    }

    @Override
    public String getName()
    {
        return I18n.getLabel("conformation-check.type.chest.name");
    }

    @Override
    public String getDescription()
    {
        return I18n.getLabel("conformation-check.type.chest.description");
    }

    @Override
    public double getConformationPercentage()
    {
        double chestWidth = getMeasurement(ConformationMeasurementType.CHESTWIDTH);
        // Example: a width of 12 gives 80, a width of 20 gives 75, and exactly 15 gives 100; a
        // width of 0 gives 0.
        if (chestWidth < 15.0)
        {
            return (chestWidth / 15.0) * 100.0;
        }
        else if (chestWidth > 15.0)
        {
            return (15.0 / chestWidth) * 100.0;
        }
        return 100.0;
    }

    @Override
    boolean affectsStamina()
    {
        return true;
    }

    @Override
    ConformationCheckType getType()
    {
        return ConformationCheckType.CHEST;
    }
}
