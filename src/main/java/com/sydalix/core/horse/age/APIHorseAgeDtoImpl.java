/*
 * Exposes a horse's age through the API age interface by forwarding each getter to a
 * HorseAgeAccessor. Years, months and the display text all come from that accessor, and toString
 * gives the same display text.
 */
package com.sydalix.core.horse.age;

import com.sydalix.api.common.APIHorseAgeDto;

public class APIHorseAgeDtoImpl implements APIHorseAgeDto {

    private final HorseAgeAccessor horseAgeAccessor;

    public APIHorseAgeDtoImpl(HorseAgeAccessor horseAgeAccessor) {
        this.horseAgeAccessor = horseAgeAccessor;
    }

    @Override
    public double getYears() {
        return horseAgeAccessor.getYears();
    }

    @Override
    public int getMonths() {
        return horseAgeAccessor.getMonths();
    }

    @Override
    public String getDisplayString() {
        return horseAgeAccessor.getDisplayString();
    }

    @Override
    public String toString() {
        return getDisplayString();
    }

}
