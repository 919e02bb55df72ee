/*
 * Adds experience by reading the horse's current total, storing the sum and saving the horse, then
 * returns the amount passed in together with the new total.
 */
package com.sydalix.core.horse.progression;

import com.sydalix.base.database.TransactionManagement;
import com.sydalix.core.horse.EQHorse;

@TransactionManagement
public class HorseProgressionSessionImpl implements HorseProgressionSession {
    @Override
    public HorseXpGiveResponse giveHorseXp(EQHorse horse, int xp) {
        int newXp = increaseXpForHorse(horse, xp);
        return new HorseXpGiveResponse(xp, newXp);
    }

    private int increaseXpForHorse(EQHorse horse, int xp) {
        // No clamping: 150 plus 40 stores 190, a negative xp lowers the total, and a sum past
        // Integer.MAX_VALUE wraps to a negative int.
        int newXp = horse.getXpValue() + xp;
        horse.setXpValue(newXp);
        horse.save();
        return newXp;
    }
}
