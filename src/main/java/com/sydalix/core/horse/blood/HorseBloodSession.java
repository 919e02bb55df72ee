/*
 * Contract for deciding a horse's blood type and computing its blood unit values and blood
 * pressure.
 */
package com.sydalix.core.horse.blood;

import com.sydalix.core.blood.BloodType;
import com.sydalix.core.blood.BloodUnit;
import com.sydalix.core.horse.EQHorse;

public interface HorseBloodSession {

    /**
     * Returns the type to assign to the horse; the shown callers read the type back from the
     * horse's stored id.
     */
    BloodType determineBloodTypeForHorse(EQHorse horse);

    int getHorsesBloodUnitValue(EQHorse horse, BloodUnit bloodUnit);

    BloodPressureReading getHorsesPressure(EQHorse horse);

}
