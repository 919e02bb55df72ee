/*
 * Derives a horse's weight model. The target weight is the base weight scaled by the age setting's
 * final-weight percentage, and the current weight is that target plus the horse's calories
 * converted to kilograms. Status compares a weight against under- and overweight thresholds taken
 * as percentages of the target. Logging records the computed current weight and then saves the
 * horse, while getHorsesWeightInfo derives its status from the latest logged weight rather than
 * the live weight.
 */
package com.sydalix.core.horse.weight;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.PercentageUtils;
import com.sydalix.core.agesetting.AgeSettingSession;
import com.sydalix.core.horse.EQHorse;

import java.util.Date;
import java.util.Optional;

public class HorseWeightSessionImpl implements HorseWeightSession {

    @Service
    private HorseWeightLogSession horseWeightLogSession;

    @Service
    private AgeSettingSession ageSettingSession;

    @Override
    public double getHorsesWeight(EQHorse horse) {
        double targetWeight = getTargetWeight(horse);
        double calories = horse.getNutrition().getCalories();
        // Calories shift the weight away from the target. At the default 7,716.18 calories per
        // kilogram, about 15,432 calories on a 500 kg target gives about 502 kg, and a negative
        // calorie value would lower the weight.
        double additionalKilograms = calories / HorseWeightSettings.getCaloriesPerKilogram();
        return targetWeight + additionalKilograms;
    }

    @Override
    public void setHorsesLastRecordedWeight(EQHorse horse) {
        double weight = getHorsesWeight(horse);
        horseWeightLogSession.logHorseWeight(horse, weight);
        horse.save();
    }

    @Override
    public Optional<HorseWeightInfo> getHorsesWeightInfo(EQHorse horse) {
        Optional<HorseWeightLog> horseWeightLogOptional = horseWeightLogSession.findMostRecentWeightLogForHorse(horse);
        if (horseWeightLogOptional.isPresent()) {
            double currentWeight = horseWeightLogOptional.get().getWeight();
            double targetWeight = getTargetWeight(horse);
            // Status is judged from the logged weight against the current target, so it can differ
            // from determineHorsesWeightStatus(horse), which uses the live weight.
            WeightStatus status = determineHorsesWeightStatus(targetWeight, currentWeight);
            Date lastTime = new Date(horseWeightLogOptional.get().getTimeStamp());

            return Optional.of(new HorseWeightInfo(currentWeight, targetWeight, status, lastTime));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public WeightStatus determineHorsesWeightStatus(EQHorse horse) {
        double targetWeight = getTargetWeight(horse);
        double weight = getHorsesWeight(horse);
        return determineHorsesWeightStatus(targetWeight, weight);
    }

    private WeightStatus determineHorsesWeightStatus(double targetWeight, double currentWeight) {
        // With the default thresholds of 80 and 120 and a 500 kg target, weights below 400 are
        // underweight, weights above 600 are overweight, and weights from 400 to 600 inclusive are
        // optimal. Underweight is tested first.
        if (currentWeight < PercentageUtils.of(targetWeight, HorseWeightSettings.getUnderweightPercentageThreshold())) {
            return WeightStatus.UNDERWEIGHT;
        } else if (currentWeight > PercentageUtils.of(targetWeight, HorseWeightSettings.getOverweightPercentageThreshold())) {
            return WeightStatus.OVERWEIGHT;
        } else {
            return WeightStatus.OPTIMAL;
        }
    }

    /**
     * This calculates the horse's target weight from the horse's current base weight and the final weight
     * percentage given by the age settings.
     *
     * @param horse The horse from which the weight's info is from.
     * @return The horse's target weight.
     */
    @Override
    public double getTargetWeight(EQHorse horse) {
        double weightOffset = ageSettingSession.getFinalWeightPercentage(horse);
        return PercentageUtils.of(horse.getBaseWeight().getValue().doubleValue(), weightOffset);
    }

}
