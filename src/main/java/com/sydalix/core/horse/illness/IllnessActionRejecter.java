/*
 * Decides per action whether a horse's active symptoms block it, giving each symptom its own
 * random roll.
 */
package com.sydalix.core.horse.illness;

import com.sydalix.common.util.PercentageUtils;
import com.sydalix.common.util.ProbabilityUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.action.HorseAction;
import com.sydalix.core.horse.action.HorseActionRejecter;
import com.sydalix.core.horse.symptom.HorseSymptom;
import com.sydalix.core.illness.symptom.IllnessSymptomActionPercentage;

import java.util.List;

/**
 * Rejects horse actions based on the horse's active illness symptoms
 */
public class IllnessActionRejecter implements HorseActionRejecter {

    @Override
    public boolean shouldReject(final EQHorse horse, final HorseAction<?> action) {
        final List<HorseSymptom> symptoms = horse.getSymptoms().getActive();
        for (final HorseSymptom symptom : symptoms) {
            // A symptom with no percentage set for this action's identifier gets 0.0, so it cannot
            // reject the action.
            final Double percentageForAction = symptom.getSymptom().getActionPercentages().stream()
                    .filter(a -> a.getActionIdentifier().equals(action.getIdentifier()))
                    .findFirst()
                    .map(IllnessSymptomActionPercentage::getPercentage)
                    .orElse(0.0);

            // The action percentage is combined with the symptom's own percentage, and symptoms
            // are rolled in list order until one succeeds.
            final var resultPercentage = PercentageUtils.of(percentageForAction, symptom.getPercentage());
            if (ProbabilityUtils.testPercentageProbability(resultPercentage)) {
                return true;
            }
        }

        return false;
    }
}
