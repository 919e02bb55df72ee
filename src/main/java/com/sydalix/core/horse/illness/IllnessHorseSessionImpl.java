/*
 * Picks which active illnesses a horse newly catches on a check. An illness is skipped while the
 * horse has an uncured record of it, or during the wait interval since its last probability check
 * unless it was cured after that check. Otherwise a nearby living horse with a contagious active
 * effect of that illness passes it on without a roll; failing that, a probability roll runs using
 * the base chance, condition bonuses and immunity.
 */
package com.sydalix.core.horse.illness;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.illness.check.IllnessHorseCheckSession;
import com.sydalix.core.horse.proximity.HorseProximityService;
import com.sydalix.core.illness.Illness;
import com.sydalix.core.illness.IllnessEffect;
import com.sydalix.core.illness.IllnessRepository;
import com.sydalix.core.illness.IllnessSettings;
import com.sydalix.core.illness.condition.IllnessCondition;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

import static com.sydalix.common.util.ProbabilityUtils.testPercentageProbability;

public class IllnessHorseSessionImpl implements IllnessHorseSession {

    @Service
    private IllnessRepository illnessRepository;
    @Service
    private IllnessHorseRepository illnessHorseRepository;
    @Service
    private IllnessHorseCheckSession illnessHorseCheckSession;
    @Service
    private HorseProximityService horseProximityService;

    @Override
    public List<Illness> retrieveIllnessesHorseCanGet(EQHorse horse) {

        final List<Illness> allIllnesses = illnessRepository.findAllActiveIllnesses();

        return allIllnesses.stream()
                .filter(i -> shouldHorseGetIllness(horse, i))
                .toList();
    }

    private boolean shouldHorseGetIllness(EQHorse horse, Illness illness) {

        final Optional<IllnessHorse> illnessHorse = this.illnessHorseRepository.findMostRecentRecordForHorseAndIllness(horse.getId(), illness.getId());

        Duration durationSinceCured = null;
        if (illnessHorse.isPresent()) {
            final IllnessHorse ih = illnessHorse.get();
            // An uncured record means the horse still has the illness.
            if (ih.isUncured()) {
                return false;
            }
            // Only set when a cured record exists, so a horse never infected passes null to the
            // wait check.
            durationSinceCured = DateUtils.durationSince(ih.getCureTime());
        }

        if (hasBeenTestedTooRecently(horse, illness, durationSinceCured)) {
            return false;
        }

        if (canGetByContagious(horse, illness)) {
            return true;
        }

        return doesProbabilityTestPass(horse, illness);

    }

    private boolean hasBeenTestedTooRecently(EQHorse horse, Illness illness, Duration durationSinceCured) {
        final Optional<Duration> sinceLastCheck = this.illnessHorseCheckSession.getDurationSinceLastCheck(illness.getId(), horse.getId());
        if (sinceLastCheck.isPresent()) {

            final Duration durationSinceLastChecked = sinceLastCheck.get();

            // A check older than the last cure does not count: cured 2h ago and checked 10h ago
            // means no wait.
            if (durationSinceCured != null && durationSinceLastChecked.toMillis() > durationSinceCured.toMillis()) {
                return false;
            }

            int globalHoursToWait = IllnessSettings.getProbabilityWaitIntervalHours();
            // toHours truncates: with a 24-hour wait, a check 23h59m ago gives 23, which still
            // counts as too recent.
            return globalHoursToWait > durationSinceLastChecked.toHours();
        }
        return false;
    }

    private boolean canGetByContagious(EQHorse horse, Illness illness) {
        // A range of 0 turns contagion off for this illness.
        if (illness.getContagiousRange() == 0) {
            return false;
        }

        // Contagion skips the probability roll and does not record a check time.
        final List<EQHorse> horsesInRange = this.horseProximityService.getAliveHorsesInRange(horse, illness.getContagiousRange());
        return horsesInRange.stream()
                .anyMatch(h -> canHorseSpreadIllness(h, illness));
    }

    private boolean canHorseSpreadIllness(EQHorse horse, Illness illness) {
        final Optional<IllnessHorse> illnessHorse = horse.getIllness().getCurrentRecordForIllness(illness.getId());
        if (illnessHorse.isPresent()) {
            final List<IllnessEffect> effects = illnessHorse.get().getActiveEffects();
            return effects.stream().anyMatch(IllnessEffect::isContagious);
        }
        return false;
    }

    private boolean doesProbabilityTestPass(EQHorse horse, Illness illness) {

        final double baseProbability = illness.getBaseProbability();

        final ConditionCheckResult conditionCheckResult = executeConditions(horse, illness);

        // A mandatory failure returns before the check time is recorded, so the next check is not
        // delayed.
        if (conditionCheckResult.hasMandatoryConditionFailure()) {
            return false;
        }

        double totalProbability = baseProbability + conditionCheckResult.probabilityIncrease();

        this.illnessHorseCheckSession.setLastIllnessCheckForHorse(illness.getId(), horse.getId());

        float immunity = horse.getIllness().getImmunity(illness.getId()).getPercentage();
        if (immunity > 0) {
            // Example: base 10 plus increase 5 gives 15; immunity 0.2 scales it to 15 × 0.8 = 12.
            totalProbability = (totalProbability * (1 - immunity));
        }

        return testPercentageProbability(totalProbability);

    }

    record ConditionCheckResult(boolean hasMandatoryConditionFailure,
                                double probabilityIncrease) {
        static ConditionCheckResult success(double probabilityIncrease) {
            return new ConditionCheckResult(false, probabilityIncrease);
        }
        static ConditionCheckResult failure() {
            return new ConditionCheckResult(true, 0);
        }
    }

    private ConditionCheckResult executeConditions(final EQHorse horse, final Illness illness) {

        double totalProbabilityIncrease = 0;
        for (final IllnessCondition condition : illness.getIllnessConditionList()) {
            // Conditions run in list order; the first failing mandatory one stops the loop and
            // discards bonuses already summed.
            final boolean passed = condition.getExecutor().execute(horse);
            if (passed) {
                totalProbabilityIncrease += condition.getProbabilityIncrease();
            } else if (condition.isMandatory()) {
                return ConditionCheckResult.failure();
            }
        }
        return ConditionCheckResult.success(totalProbabilityIncrease);
    }

}
