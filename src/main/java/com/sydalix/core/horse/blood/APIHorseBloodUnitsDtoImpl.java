/*
 * Map-shaped API view of a horse's blood units, keyed by unit name, where only lookup by key is
 * overridden here. Each lookup computes the value through the accessor at call time.
 */
package com.sydalix.core.horse.blood;

import com.sydalix.api.common.APIHorseBloodUnitsDto;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.blood.BloodUnit;

public class APIHorseBloodUnitsDtoImpl extends MapAdapter<String, Integer> implements APIHorseBloodUnitsDto {

    private final HorseBloodAccessor horseBloodAccessor;

    public APIHorseBloodUnitsDtoImpl(HorseBloodAccessor horseBloodAccessor) {
        this.horseBloodAccessor = horseBloodAccessor;
    }

    @Override
    public Integer get(Object identifier) {
        // The key's string form must exactly match a BloodUnit constant name such as "OXYGEN". Any
        // other name makes Enum.valueOf throw IllegalArgumentException.
        var bloodUnit = BloodUnit.valueOf(identifier.toString());
        return horseBloodAccessor.getBloodUnitValue(bloodUnit);
    }

}
