/*
 * Binds a horse and an illness and delegates to the injected immunity session, either reading the
 * clamped immunity fraction or extending immunity by a whole-number percentage.
 */
package com.sydalix.core.horse.illness.immunity;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.illness.Illness;

public class HorseIllnessImmunityAccessor {

    private final EQHorse horse;
    private final Illness illness;

    /**
     * Static, so every accessor shares the one injected session.
     */
    @Service
    private static HorseImmunitySession horseImmunitySession;

    public HorseIllnessImmunityAccessor(EQHorse horse, Illness illness) {
        this.horse = horse;
        this.illness = illness;
    }

    public float getPercentage() {
        return horseImmunitySession.calculateImmunityForHorseAgainstIllness(horse, illness);
    }

    public void increasePercentage(int amount) {
        horseImmunitySession.increaseImmunityAgainstIllness(illness, horse.getId(), amount);
    }

}
