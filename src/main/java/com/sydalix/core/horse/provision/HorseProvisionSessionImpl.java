/*
 * Reports how long ago a horse ate or drank from its stored timestamps, and how much it consumed
 * from provision log entries. Each total fetches the horse's logs of one type since a cutoff and
 * sums the grams of entries that pass a predicate: good (neither expired nor spoiled), expired, or
 * spoiled. Fullness and hydration use the good total over the age scale's hours window, plus an
 * optional gram offset, divided by the scale size, so expired or spoiled intake never raises them.
 */
package com.sydalix.core.horse.provision;

import com.sydalix.cdi.Service;
import com.sydalix.common.ProvisionType;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.agesetting.AgeSettingSession;
import com.sydalix.core.agesetting.ProvisionScaleAge;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.provision.log.ProvisionHorseLog;
import com.sydalix.core.horse.provision.log.ProvisionHorseLogRepository;

import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public class HorseProvisionSessionImpl implements HorseProvisionSession {

    @Service private ProvisionHorseLogRepository provisionHorseLogRepository;
    @Service private AgeSettingSession ageSettingSession;

    @Override
    public Optional<Duration> getDurationSinceHorseLastAte(EQHorse horse) {
        final Date lastEat = horse.getLastFeedTimeStamp();
        if (lastEat == null) return Optional.empty();

        // ofNullable gives an empty result if durationSince returns null, as well as when no
        // timestamp is stored.
        return Optional.ofNullable(DateUtils.durationSince(lastEat));
    }

    @Override
    public Optional<Duration> getDurationSinceHorseLastDrank(EQHorse horse) {
        final Date lastDrink = horse.getLastDrinkTimeStamp();
        if (lastDrink == null) return Optional.empty();

        return Optional.ofNullable(DateUtils.durationSince(lastDrink));
    }

    @Override
    public double getGramsOfFoodConsumedInPastDuration(int horseId, Duration duration) {
        return getGramsOfTypeConsumedInPastDuration(horseId, duration, ProvisionType.FOOD);
    }

    @Override
    public double getGramsOfExpiredFoodConsumedInPastDuration(int horseId, Duration duration) {
        return getGramsOfExpiredTypeConsumedInPastDuration(horseId, duration, ProvisionType.FOOD);
    }

    @Override
    public double getGramsOfSpoiledFoodConsumedInPastDuration(int horseId, Duration duration) {
        return getGramsOfSpoiledTypeConsumedInPastDuration(horseId, duration, ProvisionType.FOOD);
    }

    @Override
    public double getGramsOfDrinkConsumedInPastDuration(int horseId, Duration duration) {
        return getGramsOfTypeConsumedInPastDuration(horseId, duration, ProvisionType.DRINK);
    }

    @Override
    public double getGramsOfExpiredDrinkConsumedInPastDuration(int horseId, Duration duration) {
        return getGramsOfExpiredTypeConsumedInPastDuration(horseId, duration, ProvisionType.DRINK);
    }

    @Override
    public double getGramsOfSpoiledDrinkConsumedInPastDuration(int horseId, Duration duration) {
        return getGramsOfSpoiledTypeConsumedInPastDuration(horseId, duration, ProvisionType.DRINK);
    }

    private double getGramsOfTypeConsumedInPastDuration(int horseId, Duration duration, ProvisionType type) {
        return getGramsOfTypeConsumedInPastDuration(horseId, duration, type, this::wasProvisionGood);
    }

    /**
     * An entry that is both expired and spoiled counts toward the expired total and the spoiled
     * total alike.
     */
    private double getGramsOfExpiredTypeConsumedInPastDuration(int horseId, Duration duration, ProvisionType type) {
        return getGramsOfTypeConsumedInPastDuration(horseId, duration, type, ProvisionHorseLog::isWasExpired);
    }

    private double getGramsOfSpoiledTypeConsumedInPastDuration(int horseId, Duration duration, ProvisionType type) {
        return getGramsOfTypeConsumedInPastDuration(horseId, duration, type, ProvisionHorseLog::isWasSpoiled);
    }

    private double getGramsOfTypeConsumedInPastDuration(
        int horseId, Duration duration, ProvisionType type, Predicate<ProvisionHorseLog> predicate
    ) {
        // Negating the duration turns the offset into the start of the look-back window; entries
        // from that time onward are fetched.
        Date time = DateUtils.futureDurationOffset(duration.negated());

        List<ProvisionHorseLog> logs = provisionHorseLogRepository
            .findAllLogsOfTypeForHorseSinceTime(type, horseId, time.getTime());

        // Negative-gram entries from takeGramsOfType are summed as well, so totals can fall; an
        // empty list sums to 0.
        return logs.stream()
                   .filter(predicate)
                   .mapToDouble(ProvisionHorseLog::getGrams)
                   .sum();
    }

    private boolean wasProvisionGood(ProvisionHorseLog l) {
        return !l.isWasExpired() && !l.isWasSpoiled();
    }

    @Override
    public double getFullnessPercentage(EQHorse horse) {
        return getFullnessPercentageWithOffset(horse, 0);
    }

    @Override
    public double getFullnessPercentageWithOffset(EQHorse horse, double grams) {
        final ProvisionScaleAge ageSettings = ageSettingSession.getProvisionScale(horse);
        // The long cast drops any fractional part, so 23.5 hours looks back 23 hours.
        final Duration duration = Duration.ofHours((long) ageSettings.hours());

        final double gramsConsumed = getGramsOfFoodConsumedInPastDuration(horse.getId(), duration);

        // For example, a 20000 g size, 15000 g consumed and a 3000 g offset give ((15000 + 3000) /
        // 20000) × 100 = 90.0; the result is not capped at 100.
        return (((gramsConsumed + grams) / ageSettings.size()) * 100.0);
    }

    @Override
    public double getHydrationPercentage(EQHorse horse) {
        return getHydrationPercentageWithOffset(horse, 0);
    }

    @Override
    public double getHydrationPercentageWithOffset(EQHorse horse, double grams) {
        final ProvisionScaleAge ageSettings = ageSettingSession.getProvisionScale(horse);
        final Duration duration = Duration.ofHours((long) ageSettings.hours());

        final double gramsConsumed = getGramsOfDrinkConsumedInPastDuration(horse.getId(), duration);

        // Same calculation as fullness, but over good drink entries.
        return (((gramsConsumed + grams) / ageSettings.size()) * 100.0);
    }

}
