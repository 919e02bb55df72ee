package com.sydalix.core.horse.spay;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorseSpayDto;
import com.sydalix.core.horse.HorseSpayedException;

import java.time.Duration;
import java.util.Optional;

public class APIHorseSpayDtoImpl implements APIHorseSpayDto {

    private final HorseSpayAccessor horseSpayAccessor;

    public APIHorseSpayDtoImpl(HorseSpayAccessor horseSpayAccessor) {
        this.horseSpayAccessor = horseSpayAccessor;
    }

    @Override
    public Boolean getSpayed() {
        return horseSpayAccessor.isSpayed();
    }

    @Override
    public void setSpayed(Boolean spayed) {
        // The argument is ignored: any call, even with false or null, spays the horse, and spaying
        // cannot be undone here.
        try {
            // Spaying a horse that is already spayed throws, which is caught so repeated calls do
            // nothing.
            horseSpayAccessor.spay();
        } catch (HorseSpayedException e) {
            // already spayed
        }
    }

    @Override
    public APIDurationDto getDurationSince() {
        Optional<Duration> duration = horseSpayAccessor.getDurationSinceSpayed();
        // A horse that is not spayed gives null rather than a duration object.
        return duration.map(APIDurationDto::new)
            .orElse(null);
    }

}
