/*
 * Serves as a horse trait whose value starts from an age-based core value, which the collector
 * then combines with offsets from every registered ObedienceProvider. Its name and description
 * come from localised labels.
 */
package com.sydalix.core.horse.obedience;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.common.collector.ECCollectors;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.trait.Trait;
import com.sydalix.core.horse.trait.TraitVisitor;

public class ObedienceTrait implements Trait {

    @Service
    private static ServiceInstance<ObedienceProvider> obedienceProviders;

    @Override
    public float getValue(final EQHorse horse) {
        return obedienceProviders.stream()
                .map(p -> p.getOffsetValue(horse))
                .collect(ECCollectors.toCombinedFloatPercentage(getCoreValue(horse)));
    }

    private float getCoreValue(final EQHorse horse) {
        // Horses aged 8 years or more start from a core value of 1.5, and younger horses start
        // from 0.5. A 7-year-old gets 0.5.
        return horse.getAge().getYears() >= 8 ? 1.5f : 0.5f;
    }

    @Override
    public String getName() {
        return I18n.getLabel("horse.trait.obedient.name");
    }

    @Override
    public String getDescription() {
        return I18n.getLabel("horse.trait.obedient.description");
    }

    @Override
    public <T> T accept(final TraitVisitor<T> visitor) {
        // Double dispatch: the visitor's overload for ObedienceTrait is chosen here.
        return visitor.visit(this);
    }
}
