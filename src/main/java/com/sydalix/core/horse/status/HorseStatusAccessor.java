/*
 * Resolves a single status label for a horse from the injected status providers.
 */
package com.sydalix.core.horse.status;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

import java.util.Comparator;
import java.util.Optional;

public class HorseStatusAccessor extends AbstractHorseAccessor {

    @Service
    private static ServiceInstance<HorseStatusProvider> horseStatusProviders;

    public HorseStatusAccessor(EQHorse horse) {
        super(horse);
    }

    public String getCurrent() {
        // Providers are tried from HIGHEST to LOWEST, because the natural enum order is reversed.
        // The first non-empty result wins, and ties keep the providers' stream order. If no
        // provider answers, the localised default label is used.
        return horseStatusProviders.stream()
                .sorted(Comparator.comparing(HorseStatusProvider::priority).reversed())
                .map(p -> p.resolve(horse))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .findFirst()
                .orElseGet(() -> I18n.getLabel("horse.status.default"));
    }
}
