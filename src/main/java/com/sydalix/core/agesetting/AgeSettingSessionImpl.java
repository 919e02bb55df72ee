/*
 * Computes age-dependent values for a horse from the repository's AgeSetting rows. Each lookup
 * picks one field through a getter and keeps only rows that have a figure for the horse's gender.
 * It sorts those rows by age, finds the settings around the horse's age in months and interpolates
 * linearly between them. Ages before the first or after the last usable setting take that
 * setting's value unchanged.
 */
package com.sydalix.core.agesetting;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;

import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

public class AgeSettingSessionImpl implements AgeSettingSession {
    @Service private AgeSettingRepository ageSettingRepository;

    @Override
    public double getFinalWeightPercentage(EQHorse horse) {
        return getValueForHorse(horse, AgeSetting::getWeight);
    }

    @Override
    public double getFinalHeightPercentage(EQHorse horse) {
        return getValueForHorse(horse, AgeSetting::getHeight);
    }

    @Override
    public ProvisionScaleAge getProvisionScale(EQHorse horse) {
        // Size and hours are looked up separately, so when one of them is blank at some ages, each
        // may be bracketed by different rows.
        double size = getValueForHorse(horse, s -> s.getProvisionScale().getSize());
        double hours = getValueForHorse(horse, s -> s.getProvisionScale().getHours());
        return new ProvisionScaleAge(size, hours);
    }

    @Override
    public double getHeartRate(EQHorse horse) {
        return getValueForHorse(horse, AgeSetting::getHeartRate);
    }

    @Override
    public double getMaximumStaminaPercentage(EQHorse horse) {
        return getValueForHorse(horse, AgeSetting::getStamina);
    }

    private double getValueForHorse(EQHorse horse, Function<AgeSetting, AgeSettingValue> valueGetter) {
        int ageMonths = horse.getAge().getMonths();
        List<AgeValue> allValues = getValidAgeValues(horse, valueGetter);
        AgeValuePair pair = getPairForAge(ageMonths, allValues);
        return calculateValueForAge(ageMonths, pair);
    }

    private List<AgeValue> getValidAgeValues(EQHorse horse, Function<AgeSetting, AgeSettingValue> valueGetter) {
        List<AgeSetting> allSettings = this.ageSettingRepository.findAll();
        List<AgeValue> values = allSettings.stream()
            .filter(s -> getValue(valueGetter.apply(s), horse) != null)
            .sorted(Comparator.comparingInt(AgeSetting::getAgeMonths))
            .map(s -> new AgeValue(s.getAgeMonths(), getValue(valueGetter.apply(s), horse)))
            .toList();

        // Fails when no row has a value for this gender, since there is nothing to interpolate
        // from.
        if (values.isEmpty()) throw new IllegalArgumentException("No age settings configured for this field");
        return values;
    }

    private Double getValue(AgeSettingValue container, EQHorse horse) {
        return container.getForGender(horse.getHorseGender());
    }

    // Values are sorted by age: lower is the last setting at or below the age, higher the first one above it
    private AgeValuePair getPairForAge(Integer ageMonths, List<AgeValue> ageValues) {
        // Starting low at the first entry means an age below every setting yields a pair whose
        // ends are both that first entry. For example, a first setting at 12 months and an age of
        // 6 gives (12, 12).
        AgeValue lowValue = ageValues.get(0);
        AgeValue highValue = null;

        for (AgeValue ageValue : ageValues) {
            if (lowValue == null) {
                lowValue = ageValue;
                continue;
            }
            if (ageValue.ageMonths() > ageMonths) {
                // Only the first larger age is kept, and it is the nearest one because the list is
                // sorted.
                if (highValue == null) highValue = ageValue;
            } else {
                lowValue = ageValue;
            }
        }

        return new AgeValuePair(lowValue, highValue);
    }

    // Linear interpolation between the two surrounding settings
    private double calculateValueForAge(Integer ageMonths, AgeValuePair pair) {
        AgeValue lowValue = pair.lower();
        // With no setting above the age, both ends are the last setting, so the value is clamped.
        AgeValue highValue = pair.higher() != null ? pair.higher() : lowValue;

        // Both differences are in months despite the names. Example: low (12 months, 40.0), high
        // (36, 70.0) and age 20 give 8 / 24 = 0.333, a value difference of 30 and a result of
        // 50.0.
        int yearsIntoCurrent = ageMonths - lowValue.ageMonths();
        int endYearsOfCurrent = highValue.ageMonths() - lowValue.ageMonths();

        // Equal ends occur for clamped ages and would otherwise divide by zero.
        if (endYearsOfCurrent == 0) return lowValue.value();

        float percentage = ((float) yearsIntoCurrent / endYearsOfCurrent);
        double valueDifference = highValue.value() - lowValue.value();

        double percentageToAddToLowest = valueDifference * percentage;
        return lowValue.value() + percentageToAddToLowest;
    }

    private record AgeValue(int ageMonths, double value) { }

    private record AgeValuePair(AgeValue lower, AgeValue higher) { }
}
