/*
 * Contract for recording breeding attempts and querying them. One call records or overwrites the
 * attempt of an initiating horse on a target; the others report elapsed time since attempts and
 * counts of attempts, for one horse or one pair.
 */
package com.sydalix.core.horse.breeding;

import com.sydalix.common.HorseBreedingAttemptResult;
import com.sydalix.core.horse.EQHorse;

import java.time.Duration;
import java.util.Optional;

public interface HorseBreedingAttemptSession {

    void setBreedingAttemptForHorseOnHorse(EQHorse initiatingHorse, EQHorse targetHorse, HorseBreedingAttemptResult result);

    Optional<Duration> getDurationSinceLastBreedingAttemptOnHorse(EQHorse initiatingHorse, EQHorse targetHorse);

    int getBreedingAttemptsInPastDuration(EQHorse horse, HorseBreedingAttemptResult result, Duration duration);

    int getTotalBreedingAttemptsForHorse(EQHorse horse);

    Optional<Duration> getDurationSinceHorseLastInvolvedInBreedingAttempt(EQHorse horse);
}
