/*
 * Adapts HorseSpayAccessor to the API spay view: reads report whether and how long ago the horse
 * was spayed, and writes can only spay it.
 */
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
        // Only true spays the horse; false or null leaves it as it is, as spaying cannot be undone
        // here.
        if (!Boolean.TRUE.equals(spayed)) {
            return;
        }
        // spay() stamps the current time and saves the horse; its already-spayed exception is
        // swallowed, so setting true twice acts like setting it once.
        try {
            horseSpayAccessor.spay();
        } catch (HorseSpayedException e) {
            // already spayed
        }
    }

    @Override
    public APIDurationDto getDurationSince() {
        Optional<Duration> duration = horseSpayAccessor.getDurationSinceSpayed();
        // Null when the horse is not spayed or when DateUtils.durationSince gives null.
        return duration.map(APIDurationDto::new)
            .orElse(null);
    }

}
