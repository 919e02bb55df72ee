/*
 * Builds the speed and jump views of one EQHorse on request. Each getter wraps what the horse
 * returns in a new DTO, so repeated calls give new objects that delegate to the horse's accessors.
 */
package com.sydalix.core.horse.stats;

import com.sydalix.api.common.APIHorseJumpDto;
import com.sydalix.api.common.APIHorseSpeedDto;
import com.sydalix.api.common.APIHorseStatsDto;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.speed.APIHorseSpeedDtoImpl;

public class APIHorseStatsDtoImpl implements APIHorseStatsDto {
    private final EQHorse horse;

    public APIHorseStatsDtoImpl(EQHorse horse) {
        this.horse = horse;
    }

    @Override
    public APIHorseSpeedDto getSpeed() {
        return new APIHorseSpeedDtoImpl(horse.getSpeed());
    }

    @Override
    public APIHorseJumpDto getJump() {
        return new APIHorseJumpDtoImpl(horse.getJump());
    }
}
