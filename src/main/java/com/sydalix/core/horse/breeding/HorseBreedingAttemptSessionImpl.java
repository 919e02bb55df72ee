/*
 * Implements the attempt session on top of the repository. Each recorded attempt is stamped with
 * the current system time in milliseconds, and durations are measured from those stamps.
 */
package com.sydalix.core.horse.breeding;

import com.sydalix.cdi.Service;
import com.sydalix.common.HorseBreedingAttemptResult;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.EQHorse;

import java.time.Duration;
import java.util.Date;
import java.util.Optional;

public class HorseBreedingAttemptSessionImpl implements HorseBreedingAttemptSession {

    @Service
    private HorseBreedingAttemptRepository horseBreedingAttemptRepository;

    @Override
    public void setBreedingAttemptForHorseOnHorse(EQHorse initiatingHorse, EQHorse targetedHorse, HorseBreedingAttemptResult result) {
        // Acts as an upsert. An existing record for this ordered pair is overwritten with the new
        // result and the current time, so each pair keeps only its latest attempt. An earlier
        // attempt by the target on the initiator is a different record and is left alone.
        Optional<HorseBreedingAttempt> existing = horseBreedingAttemptRepository.findByHorseAndOtherHorse(initiatingHorse.getId(), targetedHorse.getId());
        if(existing.isPresent()) {
            HorseBreedingAttempt e = existing.get();
            e.setResult(result);
            e.setTimeStamp(System.currentTimeMillis());
            e.save();
        }
        else {
            HorseBreedingAttempt attempt = new HorseBreedingAttempt(initiatingHorse.getId(), targetedHorse.getId(), result, System.currentTimeMillis());
            horseBreedingAttemptRepository.add(attempt);
        }
    }

    @Override
    public Optional<Duration> getDurationSinceLastBreedingAttemptOnHorse(EQHorse initiatingHorse, EQHorse targetHorse) {
        // Empty when the initiating horse has never attempted the target, even if the target has
        // attempted it.
        return horseBreedingAttemptRepository.findByHorseAndOtherHorse(initiatingHorse.getId(), targetHorse.getId())
                .map(HorseBreedingAttempt::getTimeStamp)
                .map(DateUtils::durationSince);
    }

    @Override
    public int getBreedingAttemptsInPastDuration(EQHorse horse, HorseBreedingAttemptResult result, Duration duration) {
        // The cutoff comes from `futureDurationOffset` given the negated duration, and its
        // millisecond value feeds the repository's inclusive time filter.
        Date date = DateUtils.futureDurationOffset(duration.negated());
        return horseBreedingAttemptRepository.findCountForHorseSince(horse.getId(), result, date.getTime());
    }

    @Override
    public int getTotalBreedingAttemptsForHorse(EQHorse horse) {
        // Counts attempts in which the horse was either the initiator or the target.
        return horseBreedingAttemptRepository.findCountForHorse(horse.getId());
    }

    @Override
    public Optional<Duration> getDurationSinceHorseLastInvolvedInBreedingAttempt(EQHorse horse) {
        // Uses the repository's newest-first search across both roles. The result is empty when
        // the horse has never been involved in an attempt.
        Optional<HorseBreedingAttempt> mostRecent = horseBreedingAttemptRepository.findByHorse(horse.getId());
        return mostRecent.map(HorseBreedingAttempt::getTimeStamp)
                .map(DateUtils::durationSince);
    }
}
