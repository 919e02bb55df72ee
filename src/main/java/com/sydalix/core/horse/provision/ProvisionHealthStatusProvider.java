/*
 * Turns a provision status into a horse health level for subclass health providers; red is checked
 * before amber, so a status that reports both counts as red.
 */
package com.sydalix.core.horse.provision;

import com.sydalix.core.horse.health.HorseHealth;
import com.sydalix.core.horse.health.HorseHealthStatusProvider;

public abstract class ProvisionHealthStatusProvider implements HorseHealthStatusProvider {
    HorseHealth getStatusFromProvisionValue(HorseProvisionStatus status) {
        if (status.isRed()) {
            return HorseHealth.RED;
        } else if (status.isAmber()) {
            return HorseHealth.AMBER;
        } else {
            return HorseHealth.GREEN;
        }
    }
}
