package com.sydalix.core.horse.weight;

import com.sydalix.core.horse.EQHorse;

import java.util.Optional;

/**
 * Records weight readings for a horse and finds its latest one.
 */
public interface HorseWeightLogSession {

    void logHorseWeight(EQHorse horse, double weight);

    Optional<HorseWeightLog> findMostRecentWeightLogForHorse(EQHorse horse);

}
