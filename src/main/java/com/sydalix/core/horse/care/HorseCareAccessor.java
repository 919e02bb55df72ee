package com.sydalix.core.horse.care;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseSettings;

import java.time.Duration;
import java.util.Date;

/**
 * Reads and records a horse's grooming and hoof-cleaning dates; both write methods save the horse
 * immediately.
 */
public class HorseCareAccessor extends AbstractHorseAccessor {

    @Service
    private static ServiceInstance<DailyCareProvider> dailyCareProviders;

    public HorseCareAccessor(EQHorse horse) {
        super(horse);
    }

    /**
     * Saves current date as the last grooming.
     */
    public void brush() {
        horse.setLastBrush(new Date());
        // Saved at once so the new date survives without a separate save by the caller.
        horse.save();
    }

    /**
     * Returns the duration since the last grooming, or null if the horse was never groomed.
     */
    public Duration getDurationSinceLastClean() {

        Date lastClean = horse.getLastBrush();
        if (lastClean == null) return null;

        return DateUtils.durationSince(lastClean);
    }

    /**
     * Returns a value between 0 and 1 representing the cleanliness of the horse.
     * 1 = clean today
     * 0 = extremely dirty
     *
     * @return a number representing the cleanliness
     */
    public float getCleanliness() {

        Date lastClean = horse.getLastBrush();
        // Never groomed reads as fully dirty.
        if (lastClean == null) return 0;

        final Duration durationSince = DateUtils.durationSince(lastClean);
        // The setting is in hours, so a value of 24 gives 24 * 3,600,000 = 86,400,000 ms; the
        // product is taken as long to avoid int overflow.
        final long totalScaleSizeMillis = HorseSettings.getCleanPercentageDurationHours().intValue() * ApplicationConstants.MILLISECONDS_IN_HOUR;

        // Linear decay from 1 just after brushing; with a 7-unit scale, 3.5 units later gives 0.5.
        // Nothing clamps the result, so it goes below 0 after the full scale, and a zero setting
        // divides by zero.
        return (float) ((double) (totalScaleSizeMillis - durationSince.toMillis()) / totalScaleSizeMillis);
    }

    /**
     * Saves current date as last hoof clean.
     */
    public void cleanHooves() {
        horse.setLastHoofClean(new Date());
        horse.save();
    }

    public Duration getDurationSinceLastHoofClean() {

        Date lastHoofClean = horse.getLastHoofClean();
        if (lastHoofClean == null) return null;

        return DateUtils.durationSince(lastHoofClean);
    }

    /**
     * Returns a value between 0 and 1 representing the hoof cleanliness of the horse.
     * 1 = clean today
     * 0 = extremely dirty
     *
     * @return a number representing the hoof cleanliness
     */
    public float getHoofCleanliness() {

        Date lastHoofClean = horse.getLastHoofClean();
        if (lastHoofClean == null) return 0;

        final Duration durationSince = DateUtils.durationSince(lastHoofClean);
        // Same scale rule as grooming, using the hoof setting.
        final long totalScaleSizeMillis = HorseSettings.getHoofCleanPercentageDurationHours().intValue() * ApplicationConstants.MILLISECONDS_IN_HOUR;

        return (float) ((double) (totalScaleSizeMillis - durationSince.toMillis()) / totalScaleSizeMillis);
    }

    /**
     * Returns whether the daily care is done or not.
     *
     * @return Whether the daily care is done or not
     */
    public boolean isDailyCareDone() {
        // allMatch is true when no providers are registered, so daily care then counts as done.
        return dailyCareProviders
                .stream()
                .allMatch(p -> p.isComplete(horse));
    }
}
