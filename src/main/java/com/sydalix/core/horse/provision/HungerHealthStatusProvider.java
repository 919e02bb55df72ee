/*
 * Derives a horse's health status from its fullness state through the provision-value mapping it
 * inherits.
 */
package com.sydalix.core.horse.provision;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.health.HorseHealth;

public class HungerHealthStatusProvider extends ProvisionHealthStatusProvider {
    @Override
    public HorseHealth getHealthStatus(EQHorse horse) {
        return getStatusFromProvisionValue(horse.getProvision().getFullnessState());
    }
}
