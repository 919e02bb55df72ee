/*
 * Intelligence trait whose value is the horse's base intelligence adjusted for age. The base is
 * kept from two to twenty-five years and reduced for younger or older horses.
 */
package com.sydalix.core.horse.intelligence;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.trait.Trait;
import com.sydalix.core.horse.trait.TraitVisitor;

public class IntelligenceTrait implements Trait {

    @Override
    public String getName() {
        return I18n.getLabel("horse.trait.intelligence.name");
    }

    @Override
    public String getDescription() {
        return I18n.getLabel("horse.trait.intelligence.description");
    }

    @Override
    public <T> T accept(TraitVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public float getValue(EQHorse horse) {
        float value = horse.getBaseIntelligence().getValue().floatValue();
        double age = horse.getAge().getYears();

        // Under two years the base is cut to 70%, so 0.5 becomes 0.35.
        if (age < 2) {
            return value * 0.7f;
        }

        // Over twenty-five it is cut to 80%. Exactly 2 or 25 years keeps the full value.
        if (age > 25) {
            return value * 0.8f;
        }

        return value;
    }
}
