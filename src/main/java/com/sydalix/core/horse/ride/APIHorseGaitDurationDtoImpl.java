/*
 * Turns gait names, used as map keys, into duration views over one shared accessor. Only get is
 * overridden, and each call builds a new value object.
 */
package com.sydalix.core.horse.ride;

import com.sydalix.api.common.APIHorseGaitDurationDto;
import com.sydalix.api.common.APIHorseGaitDurationValueDto;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.horse.gait.Gait;
import com.sydalix.core.horse.gait.HorseGaitCache;
import com.sydalix.core.horse.gait.HorseSubGait;

@SuppressWarnings("NullableProblems")
public class APIHorseGaitDurationDtoImpl extends MapAdapter<String, APIHorseGaitDurationValueDto> implements APIHorseGaitDurationDto {

    private final HorseCurrentRideAccessor horseCurrentRideAccessor;
    /**
     * Shared by all instances and fetched once, when the class loads.
     */
    private static final HorseGaitCache horseGaitCache = HorseGaitCache.getInstance();

    public APIHorseGaitDurationDtoImpl(HorseCurrentRideAccessor horseCurrentRideAccessor) {
        this.horseCurrentRideAccessor = horseCurrentRideAccessor;
    }

    /**
     * "moving" is matched in any case; any other key goes to Gait.valueOf unchanged. A null key
     * throws NullPointerException at toString.
     */
    @Override
    public APIHorseGaitDurationValueDto get(Object identifier) {
        // "moving" maps to a null gait, meaning every gait except halt
        HorseSubGait gait = (identifier.toString().equalsIgnoreCase("moving"))
                ? null
                : horseGaitCache.findByGaitType(Gait.valueOf(identifier.toString()));

        return new APIHorseGaitDurationValueDtoImpl(gait, horseCurrentRideAccessor);
    }
}
