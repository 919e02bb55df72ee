/*
 * Computes a horse's spook trait value by taking an age-based core value and combining it with
 * percentage offsets from every registered SpookProvider service. It also supplies the trait's
 * localized name and description and dispatches visitors to itself.
 */
package com.sydalix.core.horse.spook;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.common.collector.ECCollectors;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.trait.Trait;
import com.sydalix.core.horse.trait.TraitVisitor;

public class SpookTrait implements Trait {

    @Service
    private static ServiceInstance<SpookProvider> spookProviders;

    @Override
    public float getValue(EQHorse horse) {
        // The core value seeds the combining collector, and each provider's offset is recomputed
        // on every call, so nothing is cached between calls.
        return spookProviders
                .stream()
                .map(p -> p.getOffsetPercentage(horse))
                .collect(ECCollectors.toCombinedFloatPercentage(getCoreValue(horse)));
    }

    /**
     * We bottom out at 50% and then begin scaling as horses age. This caps out at 100% chance on horse 2 years old.
     */
    private float getCoreValue(EQHorse horse) {
        // Age in years is halved and capped at 1, then halved again, so extra runs from 0 to 0.5:
        // a 1-year-old gets 0.25 and a total of 0.75, and any age of 2 or more gives 1.0.
        final float extra = (float) (Math.min(horse.getAge().getYears() / 2.0, 1.0) / 2.0);
        return 0.5f + extra;
    }

    @Override
    public String getName() {
        return I18n.getLabel("horse.trait.spook.name");
    }

    @Override
    public String getDescription() {
        return I18n.getLabel("horse.trait.spook.description");
    }

    @Override
    public <T> T accept(TraitVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
