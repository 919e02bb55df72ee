/*
 * Exposes a horse's grooming and hoof-care state through the API DTO interface by delegating each
 * call to a HorseCareAccessor. Durations are wrapped in APIDurationDto, and 0–1 cleanliness
 * fractions are scaled to percentages.
 */
package com.sydalix.core.horse.care;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorseCareDto;

import java.time.Duration;

public class APIHorseCareDtoImpl implements APIHorseCareDto {

    private final HorseCareAccessor horseCareAccessor;

    public APIHorseCareDtoImpl(HorseCareAccessor horseCareAccessor) {
        this.horseCareAccessor = horseCareAccessor;
    }

    @Override
    public APIDurationDto getDurationSinceLastClean() {
        Duration duration = horseCareAccessor.getDurationSinceLastClean();
        // A null duration means the horse was never brushed, so null is passed through instead of
        // being wrapped.
        if (duration == null) return null;
        return new APIDurationDto(duration);
    }

    @Override
    public double getCleanPercentage() {
        // Scales the accessor's fraction: with a 24-hour setting and 6 hours since brushing, (24 -
        // 6) / 24 = 0.75 gives 75.0.
        return getClean() * 100D;
    }

    @Override
    public float getClean() {
        return horseCareAccessor.getCleanliness();
    }

    @Override
    public APIDurationDto getDurationSinceLastHoofClean() {
        Duration duration = horseCareAccessor.getDurationSinceLastHoofClean();
        if (duration == null) return null;
        return new APIDurationDto(duration);
    }

    @Override
    public double getHoofCleanPercentage() {
        return getHoofClean() * 100D;
    }

    @Override
    public float getHoofClean() {
        return horseCareAccessor.getHoofCleanliness();
    }

    @Override
    public boolean isDailyCareDone() {
        // True only when every registered DailyCareProvider reports complete; with no providers,
        // the stream's allMatch yields true.
        return horseCareAccessor.isDailyCareDone();
    }
}
