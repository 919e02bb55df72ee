/*
 * Exposes a horse's blood data to the API by delegating each getter and setter to the blood
 * accessor. Units and pressure are wrapped in their own API views, and pressure is computed at the
 * moment of the call.
 */
package com.sydalix.core.horse.blood;

import com.sydalix.api.common.APIHorseBloodDto;
import com.sydalix.api.common.APIHorseBloodPressureReading;
import com.sydalix.api.common.APIHorseBloodUnitsDto;

public class APIHorseBloodDtoImpl implements APIHorseBloodDto {

    private final HorseBloodAccessor horseBloodAccessor;

    public APIHorseBloodDtoImpl(HorseBloodAccessor horseBloodAccessor) {
        this.horseBloodAccessor = horseBloodAccessor;
    }

    @Override
    public String getType() {
        // Only the blood type's identifier string is exposed, not the BloodType object itself.
        return horseBloodAccessor.getType().getIdentifier();
    }

    @Override
    public APIHorseBloodUnitsDto getUnits() {
        // A fresh view is built on each call. It holds the accessor rather than copied values, so
        // each unit lookup computes the value live.
        return new APIHorseBloodUnitsDtoImpl(horseBloodAccessor);
    }

    @Override
    public Boolean getShowTypeToPlayer() {
        return horseBloodAccessor.getShouldTypeShowToPlayer();
    }

    @Override
    public void setShowTypeToPlayer(Boolean show) {
        // The accessor saves the horse immediately, so the change persists without a separate
        // save.
        horseBloodAccessor.setShouldTypeShowToPlayer(show);
    }

    @Override
    public APIHorseBloodPressureReading getPressure() {
        var reading = horseBloodAccessor.getPressure();
        // Each call computes a new reading from the current pressure providers.
        return new APIHorseBloodPressureReadingImpl(reading);
    }

    @Override
    public String toString() {
        // Renders as the blood type identifier alone.
        return getType();
    }

}
