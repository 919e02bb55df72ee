/*
 * Per-horse access to blood data. The blood type and the show-to-player flag come from fields
 * stored on the horse, while unit values and pressure are computed by the blood session each time
 * they are asked for.
 */
package com.sydalix.core.horse.blood;

import com.sydalix.cdi.Service;
import com.sydalix.core.blood.BloodType;
import com.sydalix.core.blood.BloodTypeRepository;
import com.sydalix.core.blood.BloodUnit;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

public class HorseBloodAccessor extends AbstractHorseAccessor {

    @Service
    private static BloodTypeRepository bloodTypeRepository;
    @Service
    private static HorseBloodSession horseBloodSession;

    public HorseBloodAccessor(EQHorse horse) {
        super(horse);
    }

    public BloodType getType() {
        // Resolves the stored blood type id through the repository on each call.
        return bloodTypeRepository.findByKey(horse.getBloodTypeId());
    }

    public int getBloodUnitValue(BloodUnit unit) {
        // Computed on demand from the horse's age and the registered stat providers, not stored on
        // the horse.
        return horseBloodSession.getHorsesBloodUnitValue(horse, unit);
    }

    public boolean getShouldTypeShowToPlayer() {
        return horse.isShowBloodTypeToPlayer();
    }

    public void setShouldTypeShowToPlayer(boolean shouldShow) {
        horse.setShowBloodTypeToPlayer(shouldShow);
        // Persists at once, so each toggle causes a save.
        horse.save();
    }

    public BloodPressureReading getPressure() {
        return horseBloodSession.getHorsesPressure(horse);
    }

}
