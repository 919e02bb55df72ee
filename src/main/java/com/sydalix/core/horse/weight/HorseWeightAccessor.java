/*
 * Gives one horse's view of its weight by routing each query to the shared HorseWeightSession. The
 * current weight is held in a CachedValue with a two-minute duration. The target weight, status,
 * log info and logging calls go to the session on every call.
 */
package com.sydalix.core.horse.weight;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

import java.time.Duration;
import java.util.Optional;

public class HorseWeightAccessor extends AbstractHorseAccessor {

    @Service
    private static HorseWeightSession horseWeightSession;

    private final CachedValue<Double> weightValue;

    public HorseWeightAccessor(EQHorse horse) {
        super(horse);
        weightValue = new CachedValue<>(this::getUpdatedWeightValue, Duration.ofMinutes(2));
    }

    public double getValue() {
        return weightValue.get();
    }

    public double getTargetValue() {
        return horseWeightSession.getTargetWeight(horse);
    }

    public double getPercentageOfTargetWeight() {
        double targetWeight = getTargetValue();
        double weight = getValue();
        // For example, a 495 kg weight against a 450 kg target gives 110.0. A target of 0 yields
        // Infinity or NaN under double arithmetic.
        return weight / targetWeight * 100.0;
    }

    public void logCurrent() {
        horseWeightSession.setHorsesLastRecordedWeight(horse);
    }

    public Optional<HorseWeightInfo> getInformation() {
        return horseWeightSession.getHorsesWeightInfo(horse);
    }

    public WeightStatus getStatus() {
        return horseWeightSession.determineHorsesWeightStatus(horse);
    }

    private double getUpdatedWeightValue() {
        return horseWeightSession.getHorsesWeight(horse);
    }
}
