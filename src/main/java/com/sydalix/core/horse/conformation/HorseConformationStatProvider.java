/*
 * Supplies a horse's conformation as a source for its speed, jump and maximum-stamina stats, each
 * read from the matching effect on horse.getConformation(), and reports the speed and jump
 * impairments as permanent.
 */
package com.sydalix.core.horse.conformation;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stamina.HorseMaximumStaminaStatProvider;
import com.sydalix.core.horse.stats.HorseJumpStatProvider;
import com.sydalix.core.horse.stats.HorseSpeedStatProvider;

public class HorseConformationStatProvider implements HorseSpeedStatProvider, HorseJumpStatProvider, HorseMaximumStaminaStatProvider {

    /**
     * Reads the conformation on every call and caches nothing, so the result follows whatever
     * getConformation() returns at that moment.
     */
    @Override
    public float getSpeedOffsetFactor(EQHorse horse) {
        return horse.getConformation().getSpeedEffect();
    }

    @Override
    public boolean isPermanentSpeedImpairment() {
        return true;
    }

    @Override
    public float getJumpOffsetFactor(EQHorse horse) {
        return horse.getConformation().getJumpEffect();
    }

    @Override
    public boolean isPermanentJumpImpairment() {
        return true;
    }

    @Override
    public float getMaximumStaminaOffset(EQHorse horse) {
        return horse.getConformation().getMaximumStaminaEffect();
    }
}
