/*
 * Marks pregnant mares as having high appetite: the trait value is 1 for a mare whose pregnancy
 * reports pregnant, and 0 for every other horse.
 */
package com.sydalix.core.horse.appetite;

import com.sydalix.common.HorseGender;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.trait.Trait;
import com.sydalix.core.horse.trait.TraitVisitor;

public class HighAppetiteTrait implements Trait {

    @Override
    public float getValue(EQHorse horse) {
        // Gender is checked first, so pregnancy is only consulted for mares.
        if (horse.getHorseGender() == HorseGender.MARE) {
            return horse.getPregnancy().isPregnant() ? 1 : 0;
        }

        return 0;
    }

    @Override
    public String getName() {
        return I18n.getLabel("horse.trait.high-appetite.name");
    }

    @Override
    public String getDescription() {
        return I18n.getLabel("horse.trait.high-appetite.description");
    }

    @Override
    public <T> T accept(TraitVisitor<T> visitor) {
        return visitor.visit(this);
    }

}
