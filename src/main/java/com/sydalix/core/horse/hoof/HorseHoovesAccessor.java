/*
 * Tracks a horse's hooves. Trimming stamps the time, and length grows with time since trim
 * relative to a configured maximum. Wear is stored on the horse as a 0–100 percentage but read and
 * written here as a fraction, and riding adds to it. Traction is a base value per ground type
 * multiplied by every provider's factor.
 */
package com.sydalix.core.horse.hoof;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.common.util.PercentageUtils;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseSettings;

import java.time.Duration;

public class HorseHoovesAccessor extends AbstractHorseAccessor {
    @Service
    private static ServiceInstance<HorseHoofTractionStatProvider> horseHoofTractionStatProviders;

    public HorseHoovesAccessor(EQHorse horse) {
        super(horse);
    }

	public void trim() {
		// Saves right away so the new trim time is persisted.
		horse.setLastHoofTrim(System.currentTimeMillis());
		horse.save();
	}

	public int getLengthPercentage()
	{
		int maximumLengthDays = HorseSettings.getHoofMaximumLengthDays();
		long maximumLengthMillis = (maximumLengthDays * ApplicationConstants.MILLISECONDS_IN_DAY);
		long millisSinceTrim = DateUtils.millisSince(horse.getLastHoofTrim());
		// Example: a 30-day maximum with 15 days since trim gives 50. The value is not capped, so
		// it passes 100 once the maximum is exceeded.
		return (int) ((double) millisSinceTrim / maximumLengthMillis * 100);
	}

    public float getWear() {
        // Converts the stored percentage to a fraction, so 25 becomes 0.25.
        return (float) (horse.getHoofWearPercentage() / 100);
    }

    public void setWear(float value) {
        double percentage = value * 100d;
        // Clamped, so a fraction of 1.2 is stored as 100 percent and a negative one as 0.
        horse.setHoofWearPercentage(NumberUtils.keepWithinRange(percentage, 0d, 100d));
        horse.save();
    }

    public void addWearForRideDuration(Duration rideDuration) {
        double hoofWearPercentagePerRideHour = HorseSettings.getHoofWearPercentagePerRideHour();
        double hoofWearReduction = horse.getShoes().getHoofWearReductionPercentage();
        // Shoes lower the hourly wear rate before it is applied.
        hoofWearPercentagePerRideHour =
                PercentageUtils.decreaseByPercentage(hoofWearPercentagePerRideHour, hoofWearReduction);

        // 3,600,000 milliseconds make one hour.
        double rideDurationHours = rideDuration.toMillis() / 3_600_000d;
        // Example: a reduced rate of 1 percent per hour over a 90-minute ride adds 1.5 percent,
        // which is 0.015 as a fraction.
        float percentageToIncrease = (float) ((rideDurationHours * hoofWearPercentagePerRideHour) / 100);

        // Goes through setWear, so the total stays clamped and is saved.
        setWear(getWear() + percentageToIncrease);
    }

    public float getTractionValue(GroundType type) {
        float value = getBaseTraction(type);

        // Factors multiply together. A base of 0.8 with factors 0.5 and 1.5 gives 0.6, and with no
        // providers the base is returned unchanged.
        for (HorseHoofTractionStatProvider provider : horseHoofTractionStatProviders) {
            value *= provider.getTractionValue(horse, type);
        }
        return value;
    }

    private float getBaseTraction(GroundType type) {
        // The switch covers every GroundType, so adding a constant needs a new case here.
        return switch (type) {
            case SOFT -> HorseSettings.getBaseSoftGroundTraction();
            case HARD -> HorseSettings.getBaseHardGroundTraction();
            case LOOSE -> HorseSettings.getBaseLooseGroundTraction();
        };
    }
}
