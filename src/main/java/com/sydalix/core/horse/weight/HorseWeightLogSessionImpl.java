/*
 * Records a horse's weight as a new log stamped with the current time, and finds that horse's
 * latest log. Both operations go through HorseWeightLogRepository.
 */
package com.sydalix.core.horse.weight;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;

import java.util.Optional;

public class HorseWeightLogSessionImpl implements HorseWeightLogSession {

    @Service
    private HorseWeightLogRepository horseWeightLogRepository;

    @Override
    public void logHorseWeight(EQHorse horse, double weight) {
        // The timestamp is epoch milliseconds from the system clock, which HorseWeightLogDatabase
        // stores in a long column.
        HorseWeightLog horseWeightLog = new HorseWeightLog(
                0,
                horse.getId(),
                System.currentTimeMillis(),
                weight
        );
        horseWeightLogRepository.add(horseWeightLog);
    }

    @Override
    public Optional<HorseWeightLog> findMostRecentWeightLogForHorse(EQHorse horse) {
        return horseWeightLogRepository.findMostRecentByHorse(horse.getId());
    }
}
