/*
 * Rates a horse's health from its hydration state, using the red, amber and green mapping
 * inherited from the parent provider.
 */
package com.sydalix.core.horse.provision;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.health.HorseHealth;

public class ThirstHealthStatusProvider extends ProvisionHealthStatusProvider {
    @Override
    public HorseHealth getHealthStatus(EQHorse horse) {
        return getStatusFromProvisionValue(horse.getProvision().getHydrationState());
    }
}
