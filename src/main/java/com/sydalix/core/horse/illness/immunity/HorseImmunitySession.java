/*
 * Reads a horse's immunity to an illness as a fraction and raises it by a percentage.
 */
package com.sydalix.core.horse.illness.immunity;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.illness.Illness;

public interface HorseImmunitySession {

    float calculateImmunityForHorseAgainstIllness(EQHorse horse, Illness illness);

    void increaseImmunityAgainstIllness(Illness illness, int horseId, int percentage);

}
