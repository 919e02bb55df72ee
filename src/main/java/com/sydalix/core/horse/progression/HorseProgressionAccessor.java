/*
 * Reads a horse's experience straight from the horse and sends additions through the
 * HorseProgressionSession, which saves the horse.
 */
package com.sydalix.core.horse.progression;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

public class HorseProgressionAccessor extends AbstractHorseAccessor {
    @Service
    private static HorseProgressionSession horseProgressionSession;

    public HorseProgressionAccessor(EQHorse horse) {
        super(horse);
    }

    public void give(int amount) {
        // The HorseXpGiveResponse from the session is dropped; callers read getValue for the new
        // total.
        horseProgressionSession.giveHorseXp(horse, amount);
    }

    public int getValue() {
        return horse.getXpValue();
    }

    public boolean has(int amount) {
        // Inclusive comparison: a horse with 100 xp has 100 but not 101.
        return horse.getXpValue() >= amount;
    }
}
