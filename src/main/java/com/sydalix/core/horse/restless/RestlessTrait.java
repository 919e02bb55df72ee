/*
 * Computes a horse's restless trait value from an age-based core value, combined with the offset
 * factors of every registered provider. It also supplies the trait's localized name and
 * description and its visitor dispatch.
 */
package com.sydalix.core.horse.restless;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.common.collector.ECCollectors;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.trait.Trait;
import com.sydalix.core.horse.trait.TraitVisitor;

public class RestlessTrait implements Trait
{
    // /* ----------------------- Dependencies ---------------------------------------------- */ \\

    @Service private static ServiceInstance<RestlessProvider> restlessProviders;

    // /* ----------------------- Business Logic ---------------------------------------------- */ \\

    @Override
    public float getValue(EQHorse horse)
    {
        // Each provider's factor for this horse is folded into the core value by the shared
        // percentage collector.
        return restlessProviders.stream()
                .map(p -> p.getOffsetFactor(horse))
                .collect(ECCollectors.toCombinedFloatPercentage(getCoreValue(horse)));
    }

    /**
     * Horses younger than two years start from 1 and all others from 0.2: a horse aged 1 year gets
     * 1, a horse aged 3 years gets 0.2.
     */
    private float getCoreValue(EQHorse horse)
    { return (horse.getAge().getYears() < 2) ? 1 : 0.2f; }

    // /* ----------------------- Descriptors ---------------------------------------------- */ \\

    @Override public String getName() { return I18n.getLabel("horse.trait.restless.name"); }
    @Override public String getDescription() { return I18n.getLabel("horse.trait.restless.description"); }

    // /* ----------------------- Visitor ---------------------------------------------- */ \\
    @Override public <T> T accept(TraitVisitor<T> visitor) { return visitor.visit(this); }
}
