/*
 * Gives a factor per blood unit by first choosing which IllnessSymptomBlood rating to read for the
 * requested unit, then passing that accessor, through each symptom's blood section, to the shared
 * scaling helper. The result is the largest progress-scaled value among active symptoms, or 1.0
 * when there are none.
 */
package com.sydalix.core.horse.symptom.symptomprovider;

import com.sydalix.core.blood.BloodUnit;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.blood.HorseBloodUnitStatProvider;
import com.sydalix.core.illness.symptom.IllnessSymptomBlood;

import java.util.function.ToIntFunction;

public class IllnessBloodUnitProvider extends AbstractIllnessSymptomStatProvider implements HorseBloodUnitStatProvider {

    @Override
    public float getFactorForBloodUnit(EQHorse horse, BloodUnit bloodUnit) {
        // The accessor is chosen once per call, before any symptom is read, so an unmapped unit
        // throws even when the horse has no active symptoms.
        ToIntFunction<IllnessSymptomBlood> valueFunction = getBloodPercentageFunction(bloodUnit);
        return getHorsesPercentageFromIllnesses(horse, s -> valueFunction.applyAsInt(s.getIllnessSymptomBlood()));
    }

    private ToIntFunction<IllnessSymptomBlood> getBloodPercentageFunction(BloodUnit bloodUnit) {
        ToIntFunction<IllnessSymptomBlood> function;
        switch (bloodUnit) {
            case RED_BLOOD_CELL:
                function = IllnessSymptomBlood::getRedBloodCellPercentage;
                break;
            case WHITE_BLOOD_CELL:
                function = IllnessSymptomBlood::getWhiteBloodCellPercentage;
                break;
            case PLATELETS:
                function = IllnessSymptomBlood::getPlateletsPercentage;
                break;
            case ELECTROLYTES:
                function = IllnessSymptomBlood::getElectrolytesPercentage;
                break;
            case ENZYMES:
                function = IllnessSymptomBlood::getEnzymesPercentage;
                break;
            case PROTEIN:
                function = IllnessSymptomBlood::getProteinPercentage;
                break;
            case OXYGEN:
                function = IllnessSymptomBlood::getOxygenPercentage;
                break;
            case CARBON_DIOXIDE:
                function = IllnessSymptomBlood::getCarbonDioxidePercentage;
                break;
            case NITROGEN:
                function = IllnessSymptomBlood::getNitrogenPercentage;
                break;
            default:
                // Reached only for a BloodUnit constant not handled above, so a new constant needs
                // its own case here; the throwable is an Error, so handlers catching Exception
                // will not stop it.
                throw new IncompatibleClassChangeError();
        }
        return function;
    }

}
