/*
 * Supplies an optional status label for a horse; a provider's priority is NORMAL unless it
 * overrides it.
 */
package com.sydalix.core.horse.status;

import com.sydalix.core.horse.EQHorse;

import java.util.Optional;

public interface HorseStatusProvider {

    Optional<String> resolve(EQHorse horse);

    default HorseStatusPriority priority() {
        return HorseStatusPriority.NORMAL;
    }

}
