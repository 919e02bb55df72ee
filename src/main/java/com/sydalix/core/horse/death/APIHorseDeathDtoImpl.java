/*
 * Exposes a horse's death state to the API by forwarding each call to a HorseDeathAccessor. The
 * elapsed time is wrapped in an APIDurationDto, and the already-dead exception from kill is not
 * passed on to the caller.
 */
package com.sydalix.core.horse.death;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorseDeathDto;

import java.time.Duration;
import java.util.Date;

public class APIHorseDeathDtoImpl implements APIHorseDeathDto {

    private final HorseDeathAccessor horseDeathAccessor;

    public APIHorseDeathDtoImpl(HorseDeathAccessor horseDeathAccessor) {
        this.horseDeathAccessor = horseDeathAccessor;
    }

    @Override
    public boolean isDead() {
        return horseDeathAccessor.isDead();
    }

    @Override
    public Date getTime() {
        return horseDeathAccessor.getTime();
    }

    @Override
    public APIDurationDto getDurationSince() {
        Duration duration = horseDeathAccessor.getDurationSince();
        // The accessor returns null when no death time is recorded, so the DTO reports null rather
        // than wrapping a missing duration.
        if (duration != null) {
            return new APIDurationDto(duration);
        } else {
            return null;
        }
    }

    @Override
    public String getReason() {
        return horseDeathAccessor.getReason();
    }

    @Override
    public void kill(String reason) {
        try {
            horseDeathAccessor.kill(reason);
        } catch (HorseDeadException dead) {
            // Horse dead we dont care
        }
    }

    @Override
    public void revive() {
        horseDeathAccessor.revive();
    }
}
