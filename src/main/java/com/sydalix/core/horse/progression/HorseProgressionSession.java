/*
 * Contract for adding experience to a horse and reporting the amount given together with the
 * resulting total.
 */
package com.sydalix.core.horse.progression;

import com.sydalix.core.horse.EQHorse;

public interface HorseProgressionSession {
    HorseXpGiveResponse giveHorseXp(EQHorse horse, int xp);
}
