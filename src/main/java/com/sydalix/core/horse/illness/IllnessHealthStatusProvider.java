/*
 * Maps a horse's current illness severity to a health colour, treating the absence of uncured
 * active effects as GREEN.
 */
package com.sydalix.core.horse.illness;

import com.sydalix.common.IllnessSeverity;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.health.HorseHealth;
import com.sydalix.core.horse.health.HorseHealthStatusProvider;

public class IllnessHealthStatusProvider implements HorseHealthStatusProvider {

    @Override
    public HorseHealth getHealthStatus(final EQHorse horse) {
        return horse.getIllness().getCurrentIllnessSeverity()
                .map(this::toHealthStatus)
                .orElse(HorseHealth.GREEN);
    }

    private HorseHealth toHealthStatus(final IllnessSeverity illnessSeverity) {
        // With no default branch, this switch expression must cover every IllnessSeverity
        // constant, so adding one fails compilation until it is mapped here.
        return switch (illnessSeverity) {
            case NONE -> HorseHealth.GREEN;
            case MINOR -> HorseHealth.AMBER;
            case MAJOR -> HorseHealth.RED;
        };
    }
}
