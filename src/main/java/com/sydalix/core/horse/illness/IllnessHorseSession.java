/*
 * Contract for picking the illnesses a horse catches on a check.
 */
package com.sydalix.core.horse.illness;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.illness.Illness;

import java.util.List;

public interface IllnessHorseSession {
    List<Illness> retrieveIllnessesHorseCanGet(EQHorse horse);
}
