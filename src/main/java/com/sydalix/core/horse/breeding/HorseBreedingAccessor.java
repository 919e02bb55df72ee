/*
 * Gives one horse a view of its breeding state. The attempt-history methods pass the wrapped horse
 * to a `HorseBreedingAttemptSession`, and `isInHeat` derives heat from the mare's age and the
 * pregnancy settings.
 */
package com.sydalix.core.horse.breeding;

import com.sydalix.cdi.Service;
import com.sydalix.common.HorseBreedingAttemptResult;
import com.sydalix.common.HorseGender;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.pregnancy.PregnancySettings;
import com.sydalix.featureflag.FeatureFlag;

import java.time.Duration;
import java.util.Optional;

public class HorseBreedingAccessor extends AbstractHorseAccessor {

    /**
     * Static, so every accessor instance shares one injected session.
     */
    @Service
    private static HorseBreedingAttemptSession horseBreedingAttemptSession;

    public HorseBreedingAccessor(EQHorse horse) {
        super(horse);
    }

    public Optional<Duration> getDurationSinceLastBreedingAttemptOnHorse(EQHorse otherHorse) {
        return horseBreedingAttemptSession.getDurationSinceLastBreedingAttemptOnHorse(horse, otherHorse);
    }

    public int getBreedingAttemptsInPastDuration(HorseBreedingAttemptResult result, Duration duration) {
        return horseBreedingAttemptSession.getBreedingAttemptsInPastDuration(horse, result, duration);
    }

    public int getTotalBreedingAttempts() {
        return horseBreedingAttemptSession.getTotalBreedingAttemptsForHorse(horse);
    }

    public Optional<Duration> getDurationSinceHorseLastHadBreedingAttempt() {
        return horseBreedingAttemptSession.getDurationSinceHorseLastInvolvedInBreedingAttempt(horse);
    }

    /**
     * Non-mares are never in heat. While the `MARE_HEAT` flag is disabled, every mare counts as
     * always in heat.
     */
    public boolean isInHeat() {
        if(horse.getHorseGender() != HorseGender.MARE) {
            return false;
        }
        if(FeatureFlag.MARE_HEAT.isDisabled()) {
            return true;
        }
        // Heat covers the first days of each cycle counted from birth. Example with a 21-day cycle
        // and 5 heat days: at age 44 days, 44 % 21 = 2 < 5, so the mare is in heat; at age 47, 47
        // % 21 = 5, which is not below 5, so she is not.
        long daysSinceBirth = DateUtils.durationSince(horse.getBirthTime()).toDays();
        long daysInHeatCycle = daysSinceBirth % PregnancySettings.getMareHeatCycleDurationDays().intValue();
        return daysInHeatCycle < PregnancySettings.getMareHeatDurationDays().intValue();
    }
}
