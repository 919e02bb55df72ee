/*
 * Reads one trait's value for the horse held by the accessor base class, picking the trait from
 * the injected, statically shared set of trait services.
 */
package com.sydalix.core.horse.trait;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

public class HorseTraitAccessor extends AbstractHorseAccessor {
    @Service
    private static ServiceInstance<Trait> valueTraits;

    public HorseTraitAccessor(EQHorse horse) {
        super(horse);
    }

    /**
     * Matches on the exact runtime class, so a subclass of the requested trait does not match; no
     * match throws IllegalArgumentException naming the class.
     */
    public float getValue(Class<? extends Trait> traitClass) {
        return valueTraits.stream()
            .filter(t -> t.getClass().equals(traitClass))
            .findFirst()
            .map(t -> t.getValue(horse))
            .orElseThrow(() -> new IllegalArgumentException(String.format("Invalid trait: %s", traitClass.getName())));
    }
}
