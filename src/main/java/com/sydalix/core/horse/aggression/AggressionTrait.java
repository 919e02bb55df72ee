/*
 * Gives a horse's aggression as a trait value. A pregnancy rule applies to mares; otherwise the
 * value is the horse's stress level, which being in heat can scale down.
 */
package com.sydalix.core.horse.aggression;

import com.sydalix.common.HorseGender;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.trait.Trait;
import com.sydalix.core.horse.trait.TraitVisitor;
import com.sydalix.featureflag.FeatureFlag;

import java.util.Optional;

public class AggressionTrait implements Trait {

    @Override
    public float getValue(EQHorse horse) {

        if (horse.getHorseGender() == HorseGender.MARE) {
            Optional<Double> percentageThroughPregnancy = horse.getPregnancy().getPercentageThroughPregnancy();
            // Only a mare whose pregnancy percentage is known takes this branch. It returns 1 from
            // 80 percent on and 0 before, and stress is then not consulted.
            if (percentageThroughPregnancy.isPresent()) {
                return percentageThroughPregnancy.get() >= 80 ? 1 : 0;
            }
        }

        float value = horse.getStress().getValue();

        // if in heat, make aggression value a bit lower
        if (FeatureFlag.MARE_HEAT.isEnabled() && horse.getBreeding().isInHeat()) {
            // Example: a stress of 0.5 while in heat gives 0.15.
            value *= 0.3f;
        }

        return value;
    }

    @Override
    public String getName() {
        return I18n.getLabel("horse.trait.aggression.name");
    }

    @Override
    public String getDescription() {
        return I18n.getLabel("horse.trait.aggression.description");
    }

    @Override
    public <T> T accept(TraitVisitor<T> visitor) {
        return visitor.visit(this);
    }

}
