/*
 * Exposes a horse's weight through the APIHorseWeightDto interface by delegating to a
 * HorseWeightAccessor. Reads return the accessor's current weight, target weight and percentage of
 * target, and logCurrent records a log entry through it. The status is passed out as the
 * WeightStatus constant name rather than its translated label.
 */
package com.sydalix.core.horse.weight;

import com.sydalix.api.common.APIHorseWeightDto;
import com.sydalix.common.i18n.I18n;

public class APIHorseWeightDtoImpl implements APIHorseWeightDto {

    private final HorseWeightAccessor horseWeightAccessor;

    public APIHorseWeightDtoImpl(HorseWeightAccessor horseWeightAccessor) {
        this.horseWeightAccessor = horseWeightAccessor;
    }

    @Override
    public double getValue() {
        return horseWeightAccessor.getValue();
    }

    @Override
    public double getTargetValue() {
        return horseWeightAccessor.getTargetValue();
    }

    @Override
    public double getPercentageOfTarget() {
        return horseWeightAccessor.getPercentageOfTargetWeight();
    }

    @Override
    public void logCurrent() {
        horseWeightAccessor.logCurrent();
    }

    @Override
    public String getStatus() {
        return horseWeightAccessor.getStatus().name();
    }

    @Override
    public String toString() {
        // Formats the current weight through the horse.weight.label message key.
        return I18n.getLabel("horse.weight.label", getValue());
    }

}
