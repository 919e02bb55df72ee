/*
 * Manages horse pregnancies from breeding to outcome: it validates a breeding, records it, reports
 * on it while it runs, and closes it by birth, abortion, miscarriage or stillbirth.
 * addNewPregnancy rolls the estimated date, the miscarriage outcome and the foal count up front
 * from PregnancySettings, and stores them in a Pregnancy through PregnancyRepository. The query
 * methods look up the mother's active or most recent pregnancy and derive ultrasound, progress and
 * duration data from its stored times. Each closing method sets a new status and change date,
 * saves the pregnancy, and then clears the mother's pregnancy-aware time.
 */
package com.sydalix.core.horse.pregnancy;

import com.sydalix.base.eventbus.ECEventBus;
import com.sydalix.cdi.Service;
import com.sydalix.common.HorseGender;
import com.sydalix.common.HorseOrigin;
import com.sydalix.common.PregnancyStatus;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.create.HorseCreateException;
import com.sydalix.core.horse.create.HorseCreateRequest;
import com.sydalix.core.horse.create.HorseCreateSession;
import com.sydalix.core.horse.name.HorseNameService;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.logging.Log;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

public class PregnancySessionImpl implements PregnancySession {

    /**
     * Every read and write of Pregnancy records in this class goes through this repository.
     */
    @Service
    private PregnancyRepository pregnancyRepository;

    @Service
    private HorseCreateSession horseCreateSession;

    @Service
    private HorseRepository horseRepository;

    @Service
    private PlayerRepository playerRepository;

    @Service
    private HorseNameService horseNameService;

    @Override
    public void addNewPregnancy(PregnancyRequest pregnancyRequest) throws PregnancyException {
        // Both horses are loaded before any check. The checks then run in a fixed order, so the
        // first one that fails decides the message, and an underage horse is rejected before any
        // fertility roll is made.
        EQHorse stallion = horseRepository.findByKey(pregnancyRequest.fatherId());
        EQHorse mare = horseRepository.findByKey(pregnancyRequest.motherId());
        if (stallion.getAge().getMonths() < PregnancySettings.getMinimumBreedingAgeMonthsStallion()) {
            throw new PregnancyException(I18n.getLabel("horse.pregnancy.too-young"));
        }
        if (mare.getAge().getMonths() < PregnancySettings.getMinimumBreedingAgeMonthsMare()) {
            throw new PregnancyException(I18n.getLabel("horse.pregnancy.too-young"));
        }
        // Fertility is rolled again for each horse on every call, so the same pair can fail once
        // and pass on a retry.
        if (!checkFertility(stallion)) {
            throw new PregnancyException(I18n.getLabel("horse.pregnancy.fertility-check-failed"));
        }
        if (!checkFertility(mare)) {
            throw new PregnancyException(I18n.getLabel("horse.pregnancy.fertility-check-failed"));
        }
        if (!mare.getBreeding().isInHeat()) {
            throw new PregnancyException(I18n.getLabel("horse.pregnancy.mare-not-in-heat"));
        }
        if (mare.getPregnancy().isPregnant()) {
            throw new PregnancyException(I18n.getLabel("horse.pregnancy.already-pregnant"));
        }

        // set due dates
        Date estimatedDueDate = getEstimatedDate();
        Date actualDueDate = null;
        Date miscarryDate = null;
        // Exactly one of actualDueDate and miscarryDate is filled, so a stored pregnancy carries
        // either a due date or a miscarriage date. The estimated date is always set, and it is
        // rolled from its own range independently of both.
        if (shouldMiscarry()) {
            miscarryDate = getMiscarriageDate();
        } else {
            actualDueDate = getActualDate();
        }

        // decide how many horses there will be
        int foalsCount = getCountToHave();
        List<PregnancyHorse> pregnancyHorses = generateHorses(pregnancyRequest.owner(), foalsCount);

        Date now = new Date();

        // The conception time and the first status change time share the same now, and the status
        // starts as PREGNANT.
        Pregnancy pregnancy = new Pregnancy(0, pregnancyRequest.motherId(), pregnancyRequest.fatherId(), now,
                estimatedDueDate, actualDueDate, miscarryDate, pregnancyRequest.owner().getId(),
                PregnancyStatus.PREGNANT, now, pregnancyHorses);

        pregnancyRepository.add(pregnancy);
    }

    private boolean checkFertility(EQHorse horse) {
        // A random float between 0 and 1 must fall below the horse's fertility value, so a value
        // of 0.8 passes roughly four times in five.
        return NumberUtils.randomFloatInRange(0f, 1f) < horse.getFertility().getValue();
    }

    private Date getEstimatedDate() {
        return getRandomDateFromSettings(
                PregnancySettings.getEstimatedDurationMinimumHours(),
                PregnancySettings.getEstimatedDurationMaximumHours()
        );
    }

    private boolean shouldMiscarry() {
        return NumberUtils.testProbability(PregnancySettings.getMiscarriagePercentage());
    }

    private Date getMiscarriageDate() {
        return getRandomDateFromSettings(
                PregnancySettings.getMiscarriageMinimumHours(),
                PregnancySettings.getMiscarriageMaximumHours()
        );
    }

    private Date getActualDate() {
        return getRandomDateFromSettings(
                PregnancySettings.getActualDurationMinimumHours(),
                PregnancySettings.getActualDurationMaximumHours()
        );
    }

    private Date getRandomDateFromSettings(int minimum, int maximum) {
        // Both bounds are hours from settings. With the default estimate range of 10 to 20, a roll
        // of 14 gives a date 14 hours after the current time.
        int hours = NumberUtils.randomIntInRange(minimum, maximum);
        return DateUtils.futureHoursOffset(hours);
    }

    private List<PregnancyHorse> generateHorses(ECPlayer player, int count) {
        List<PregnancyHorse> pregnancyHorses = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            HorseGender gender = HorseGender.getRandomGender();
            // Every foal of one pregnancy gets the getIgn value followed by the total count, not
            // the loop index. getNameForHorse later adds digits until the name is one the owner
            // does not already use.
            PregnancyHorse ph = new PregnancyHorse(0, gender, player.getIgn() + count);
            pregnancyHorses.add(ph);
        }
        return pregnancyHorses;
    }

    private int getCountToHave() {
        // Yields either 1 or 2; no setting produces more foals.
        return shouldBeTwins() ? 2 : 1;
    }

    private boolean shouldBeTwins() {
        return NumberUtils.testProbability(PregnancySettings.getTwinsPercentage());
    }

    @Override
    public Optional<UltrasoundInfo> getUltrasound(EQHorse horse) {
        // Only the most recent pregnancy is considered. Optional.map turns a null from
        // generateUltrasoundForPregnancy into an empty Optional, so any status other than PREGNANT
        // or MISCARRIED yields no ultrasound.
        return pregnancyRepository.findMostRecentPregnancyByMotherId(horse.getId())
                .map(this::generateUltrasoundForPregnancy);
    }

    private UltrasoundInfo generateUltrasoundForPregnancy(Pregnancy pregnancy) {
        if (!isPregnancyActive(pregnancy)) {
            return null;
        }

        EQHorse mother = getMotherForPregnancy(pregnancy);
        EQHorse father = getFatherForPregnancy(pregnancy);
        Date estimatedDueDate = pregnancy.getEstimatedDueDate();
        List<UltrasoundInfo.UltrasoundHorseInfo> horses = getHorsesForPregnancy(pregnancy);

        // A miscarried pregnancy still gets an ultrasound, built with the same data but marked as
        // miscarried.
        if (pregnancy.getStatus() == PregnancyStatus.MISCARRIED) {
            return UltrasoundInfo.miscarried(pregnancy.getId(), mother, father, pregnancy.getPregnancyTime(), estimatedDueDate, horses);
        }

        return UltrasoundInfo.pregnant(pregnancy.getId(), mother, father, pregnancy.getPregnancyTime(), estimatedDueDate, horses);
    }

    private boolean isPregnancyActive(Pregnancy pregnancy) {
        return pregnancy.getStatus() == PregnancyStatus.PREGNANT
                || pregnancy.getStatus() == PregnancyStatus.MISCARRIED;
    }

    private EQHorse getMotherForPregnancy(Pregnancy pregnancy) {
        EQHorse mother = horseRepository.findByKey(pregnancy.getMotherId());
        // A mismatched gender is only logged; the horse is still returned and used.
        if (mother.getHorseGender() != HorseGender.MARE) {
            log.warn("Horse {} is the mother of an unborn foal, yet is not a mare...", mother.getId());
        }
        return mother;
    }

    private EQHorse getFatherForPregnancy(Pregnancy pregnancy) {
        EQHorse father = horseRepository.findByKey(pregnancy.getFatherId());
        if (father.getHorseGender() == HorseGender.MARE) {
            log.warn("Horse {} is the father of an unborn foal, yet is a mare...", father.getId());
        }
        return father;
    }

    private List<UltrasoundInfo.UltrasoundHorseInfo> getHorsesForPregnancy(Pregnancy pregnancy) {
        // Accuracy is computed once per pregnancy, but each foal's gender is rolled separately
        // against it, so twins can show one true gender and one swapped gender.
        int accuracy = calculateGenderAccuracyForPregnancy(pregnancy);

        return pregnancy.getHorses().stream()
                .map(ph -> {
                    HorseGender gender = estimateGender(ph.getHorseGender(), accuracy);
                    return new UltrasoundInfo.UltrasoundHorseInfo(ph.getId(), gender, ph.getName());
                })
                .toList();
    }

    private int calculateGenderAccuracyForPregnancy(Pregnancy pregnancy) {
        int startingPercentage = PregnancySettings.getGenderStartingAccuracy();
        int maximumPercentage = PregnancySettings.getGenderMaximumAccuracy();
        int maxAccuracyHours = PregnancySettings.getGenderMaxAccuracyHours();
        int hoursPregnant = DateUtils.hoursSince(pregnancy.getPregnancyTime());

        // A conception time that is not in the past gives the starting accuracy.
        if (hoursPregnant <= 0) {
            return startingPercentage;
        }

        if (hoursPregnant > maxAccuracyHours) {
            return maximumPercentage;
        }

        // Linear scale between the two settings. With the defaults of 50 and 99 over 2 hours, one
        // hour in gives 49 * 0.5 = 24.5, which truncates to 24, for 74. At exactly 2 hours the
        // fraction is 1 and the result is 99; only beyond 2 hours does the early return apply.
        int totalScaleSize = maximumPercentage - startingPercentage;
        float percentageThroughAccuracyTime = (float) ((double) hoursPregnant / maxAccuracyHours);
        int additionalPercentage = (int)(totalScaleSize * percentageThroughAccuracyTime);

        return startingPercentage + additionalPercentage;
    }

    private HorseGender estimateGender(HorseGender actualGender, int accuracy) {
        // At an accuracy of 74, the true gender comes back about 74 times in 100; otherwise the
        // opposite gender is reported.
        if (NumberUtils.testProbability(accuracy)) {
            return actualGender;
        } else {
            return actualGender.opposite();
        }
    }

    @Override
    public boolean isHorseCurrentlyPregnant(EQHorse horse) {
        Optional<Pregnancy> pregnancy = pregnancyRepository.findActivePregnancyByMotherId(horse.getId());
        // No active pregnancy gives false, and so does an active one in any status other than
        // PREGNANT.
        return pregnancy.map(p -> p.getStatus().equals(PregnancyStatus.PREGNANT)).orElse(false);
    }

    @Override
    public void abortPregnancyForHorse(int horseId) throws PregnancyException {
        // Each public ...ForHorse entry point resolves the mother's active pregnancy in the same
        // way and throws not-pregnant when there is none.
        Pregnancy pregnancy = pregnancyRepository.findActivePregnancyByMotherId(horseId)
                .orElseThrow(() -> new PregnancyException(I18n.getLabel("horse.pregnancy.not-pregnant")));

        abortPregnancy(pregnancy);
    }

    private void abortPregnancy(Pregnancy pregnancy) {
        // Abort, miscarry and stillborn share the same three steps: set the status, stamp the
        // change time, and save, after which the mother's aware time is cleared.
        pregnancy.setStatus(PregnancyStatus.ABORTED);
        pregnancy.setStatusChangeDate(new Date());
        pregnancy.save();
        clearHorsesPregnancyAwareTime(pregnancy.getMotherId());
    }

    @Override
    public void miscarryPregnancyForHorse(int horseId) throws PregnancyException {
        Pregnancy pregnancy = pregnancyRepository.findActivePregnancyByMotherId(horseId)
                .orElseThrow(() -> new PregnancyException(I18n.getLabel("horse.pregnancy.not-pregnant")));

        miscarryPregnancy(pregnancy);
    }

    @Override
    public void miscarryPregnancy(Pregnancy pregnancy) {
        pregnancy.setStatus(PregnancyStatus.MISCARRIED);
        pregnancy.setStatusChangeDate(new Date());
        pregnancy.save();
        clearHorsesPregnancyAwareTime(pregnancy.getMotherId());
    }

    @Override
    public void stillbornPregnancyForHorse(int horseId) throws PregnancyException {
        Pregnancy pregnancy = pregnancyRepository.findActivePregnancyByMotherId(horseId)
                .orElseThrow(() -> new PregnancyException(I18n.getLabel("horse.pregnancy.not-pregnant")));
        stillbornPregnancy(pregnancy);
    }

    @Override
    public void stillbornPregnancy(Pregnancy pregnancy) {
        pregnancy.setStatus(PregnancyStatus.STILLBORN);
        pregnancy.setStatusChangeDate(new Date());
        pregnancy.save();
        clearHorsesPregnancyAwareTime(pregnancy.getMotherId());
    }

    @Override
    public void completePregnancyForHorse(int horseId) throws PregnancyException {
        Pregnancy pregnancy = pregnancyRepository.findActivePregnancyByMotherId(horseId)
                .orElseThrow(() -> new PregnancyException(I18n.getLabel("horse.pregnancy.not-pregnant")));

        completePregnancy(pregnancy);
    }

    @Override
    public void completePregnancy(Pregnancy pregnancy) throws PregnancyException {
        // Only a PREGNANT pregnancy can give birth; every other status is reported as already
        // completed.
        if (!pregnancy.getStatus().equals(PregnancyStatus.PREGNANT)) {
            throw new PregnancyException(I18n.getLabel("horse.pregnancy.already-completed"));
        }

        // The owner is loaded once and shared by all foals, so each name check inside
        // getNameForHorse sees horses created earlier in this loop only if getHorses reflects
        // them.
        CorePlayer owner = playerRepository.findByKey(pregnancy.getOwnerId());
        for (PregnancyHorse pregnancyHorse : pregnancy.getHorses()) {
            String name = getNameForHorse(owner, pregnancyHorse);
            // Foals start at 0 months old, are tied to both parents, and skip the owner's horse
            // limit and duplicate-name check.
            HorseCreateRequest request = HorseCreateRequest.Builder.start()
                    .withOrigin(HorseOrigin.BREEDING)
                    .withName(name)
                    .withOwner(owner)
                    .withGender(pregnancyHorse.getHorseGender())
                    .withAgeMonths(0)
                    .withParents(pregnancy.getMotherId(), pregnancy.getFatherId())
                    .withBypassHorseLimit(true)
                    .withAllowDuplicateName(true)
                    .complete();
            try {
                EQHorse foal = horseCreateSession.createHorse(request);
                EQHorse mother = horseRepository.findByKey(pregnancy.getMotherId());
                // The mother is reloaded for each foal and used to place the foal at her position.
                foal.setDirectionalCoordinate(mother.getDirectionalCoordinate());
                // This runs inside the loop, so the CONCEIVED status is saved once per foal. If a
                // later foal fails to be created, earlier foals already exist, the status stays
                // CONCEIVED, and the aware time is not cleared because the exception skips the
                // final step.
                setPregnancyConceived(pregnancy);
                PregnancyCompleteEvent event = new PregnancyCompleteEvent(mother, foal);
                ECEventBus.post(event);
            } catch (HorseCreateException ex) {
                log.error("Error creating horse from pregnancy ID {}", pregnancy.getId());
                throw new PregnancyException(ex);
            }
        }
        clearHorsesPregnancyAwareTime(pregnancy.getMotherId());
    }

    private String getNameForHorse(ECPlayer owner, PregnancyHorse pregnancyHorse) {
        String name = pregnancyHorse.getName();
        // A null stored name falls back to the owner's auto-incrementing name, with no uniqueness
        // loop.
        if (name == null) {
            name = horseNameService.generateAutoIncrementingNameForPlayer(owner);
        } else {
            // append an increasing number until the owner has no horse with that name
            String nameToCheck = name;
            int nextNumberToAdd = 1;
            // Each pass rebuilds from the base name. If "Star2" is taken, "Star21" is tried, then
            // "Star22", until a free name is found.
            while (owner.getHorses().isUsingName(nameToCheck)) {
                nameToCheck = name;
                nameToCheck = String.format("%s%s", nameToCheck, nextNumberToAdd++);
            }
            name = nameToCheck;
        }
        // Removes every character outside ASCII letters and digits, so "Mr_Ed 2" becomes "MrEd2".
        return name.replaceAll("[^a-zA-Z0-9]", "");
    }

    private void setPregnancyConceived(Pregnancy pregnancy) {
        pregnancy.setStatus(PregnancyStatus.CONCEIVED);
        pregnancy.setStatusChangeDate(new Date());
        pregnancy.save();
    }

    private void clearHorsesPregnancyAwareTime(int horseId) {
        EQHorse horse = horseRepository.findByKey(horseId);
        // Cleared after every terminal transition so the mother no longer reads as known to be
        // pregnant.
        horse.setPregnancyAwareTime(null);
        horse.save();
    }

    @Override
    public List<Pregnancy> retrievePregnanciesForHorseWithStatusInPastDuration(int horseId,
                                                                               PregnancyStatus status,
                                                                               Duration duration) {
        List<Pregnancy> pregnancies = pregnancyRepository.findPregnanciesByMotherAndStatus(horseId, status);
        // Keeps pregnancies whose status changed no longer ago than the duration, boundary
        // included.
        return pregnancies.stream()
                .filter(p -> DateUtils.millisSince(p.getStatusChangeDate()) <= duration.toMillis())
                .toList();
    }

    @Override
    public Optional<Duration> retrieveDurationHorseHasBeenPregnantFor(EQHorse horse) {
        Optional<Pregnancy> pregnancy = pregnancyRepository.findActivePregnancyByMotherId(horse.getId());
        return pregnancy.map(p -> {
            // Measured from conception time to now, regardless of due dates.
            long millisSincePregnant = DateUtils.millisSince(p.getPregnancyTime());
            return Duration.ofMillis(millisSincePregnant);
        });
    }

    @Override
    public Optional<PregnancyInfo> retrievePregnancyInfoForHorse(int horseId) {
        Optional<Pregnancy> pregnancy = pregnancyRepository.findActivePregnancyByMotherId(horseId);
        return pregnancy.map(p -> {
            CorePlayer player = playerRepository.findByKey(p.getOwnerId());
            // This is null when the pregnancy was set up to miscarry, because addNewPregnancy then
            // stores no actual due date.
            Date actualDueDate = p.getActualDueDate();
            return new PregnancyInfo(player, actualDueDate);
        });
    }

    /**
     * Measured against the actual due date rather than the estimate, so the value can pass 100
     * once the due date is behind. When no actual due date is set, the estimated due date is used.
     */
    @Override
    public Optional<Double> calculatePercentageThroughPregnancy(EQHorse horse) {
        Optional<Pregnancy> pregnancy = pregnancyRepository.findActivePregnancyByMotherId(horse.getId());
        if (pregnancy.isPresent()) {
            Date startTime = pregnancy.get().getPregnancyTime();
            Date endTime = pregnancy.get().getActualDueDate();
            if (endTime == null) {
                endTime = pregnancy.get().getEstimatedDueDate();
            }
            Date now = new Date();
            // Example: due 20 hours after conception and checked 10 hours in gives 50.0; checked
            // 25 hours in gives 125.0. If the end equals the start, the double division yields
            // Infinity or NaN rather than throwing.
            long totalDuration = endTime.getTime() - startTime.getTime();
            long durationPassed = now.getTime() - startTime.getTime();
            return Optional.of((double) durationPassed / totalDuration * 100);
        }
        return Optional.empty();
    }

    @Override
    public int getUnbornFoalCountForPlayer(ECPlayer player) {
        int total = 0;
        List<Pregnancy> pregnancies = pregnancyRepository.findPregnanciesByOwnerAndStatus(
                player.getId(),
                PregnancyStatus.PREGNANT
        );
        // Twins count as two, so the result is the number of unborn foals, not the number of
        // pregnancies.
        for (Pregnancy pregnancy : pregnancies) {
            total += pregnancy.getHorses().size();
        }
        return total;
    }

    /**
     * Although it is declared last, this static field is initialized when the class loads, so
     * every method above can use it.
     */
    private static final Log log = Log.getLogger(PregnancySessionImpl.class.getName());
}
