/*
 * Runs illness checks for horses while the illnesses feature flag is on. performIllnessChecks
 * gives new illnesses to mortal player-owned horses and progresses every uncured record of every
 * living horse, all in one database transaction under the exclusive lock; refreshIllnessRecords
 * does only the progressing. Progressing splits an illness's effects into active and ended, runs
 * end scripts, rolls kill and cure, gives triggered illnesses and saves the active effect ids that
 * the next pass compares against. Manual gives take the conditional lock or are queued, and the
 * queue is drained under the shared lock after each check or refresh releases the exclusive lock.
 */
package com.sydalix.core.horse.illness;

import com.sydalix.api.common.APIHorseDto;
import com.sydalix.api.common.APIHorseIllnessDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.TriLock;
import com.sydalix.common.util.ListUtils;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.common.util.PercentageUtils;
import com.sydalix.core.config.APIConfigDtoImpl;
import com.sydalix.core.global.APIGlobalDtoImpl;
import com.sydalix.core.horse.APIHorseDtoImpl;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.HorseTransformer;
import com.sydalix.core.horse.death.HorseDeadException;
import com.sydalix.core.illness.Illness;
import com.sydalix.core.illness.IllnessEffect;
import com.sydalix.core.illness.IllnessRepository;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyRuleScriptExecutor;
import com.sydalix.groovy.executor.GroovyScriptResponse;
import com.sydalix.groovy.executor.GroovyStandardScriptExecutor;
import com.sydalix.groovy.executor.RuleScriptResponse;
import com.sydalix.logging.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collector;

import static com.sydalix.base.database.DatabaseTransactionHelper.commitDatabaseTransaction;
import static com.sydalix.base.database.DatabaseTransactionHelper.rollbackDatabaseTransaction;
import static com.sydalix.base.database.DatabaseTransactionHelper.startDatabaseTransaction;
import static com.sydalix.common.util.ListUtils.isNotEmpty;
import static com.sydalix.common.util.ProbabilityUtils.testPercentageProbability;
import static java.lang.String.format;

public class IllnessHorseEngineImpl implements IllnessHorseEngine {

    @Service
    private HorseRepository horseRepository;
    @Service
    private IllnessHorseSession illnessHorseSession;
    @Service
    private IllnessHorseRepository illnessHorseRepository;
    @Service
    private IllnessRepository illnessRepository;
    @Service
    private IllnessHorseUpdateSession illnessHorseUpdateSession;
    @Service
    private HorseTransformer horseTransformer;

    /**
     * Holds give requests that arrive when the conditional lock is not obtained;
     * processManualQueue drains it.
     */
    private final ManualIllnessQueue manualIllnessQueue = ManualIllnessQueue.getInstance();
    /**
     * Exclusive during checks and refreshes, shared while draining the manual queue, conditional
     * for direct gives.
     */
    private final TriLock illnessCheckLock = new TriLock();
    /**
     * Effective time into each illness record at its previous pass, kept in memory and only
     * touched under the exclusive lock. A record with no entry, new or first seen since a restart,
     * counts as having had no earlier pass.
     */
    private final Map<Integer, Long> previousMillisIntoIllness = new HashMap<>();

    @Override
    public void performIllnessChecks() {

        if (FeatureFlag.ILLNESSES.isDisabled()) {
            return;
        }

        // Taken before the try so the finally only unlocks a lock that was acquired.
        illnessCheckLock.exclusiveLock();

        try {

            final List<EQHorse> horses = horseRepository.findAllLivingHorses();
            // Horses are loaded before the transaction starts; every new record and progression
            // below commits or rolls back together.
            startDatabaseTransaction();

            for (EQHorse horse : horses) {
                // Immortal or unowned horses never catch new illnesses here, but their existing
                // records are still progressed on the next line.
                if (!horse.isImmortal() && horse.isOwnedByPlayer()) {
                    giveNewIllnesses(horse);
                }
                progressExistingIllnesses(horse);
            }

            commitDatabaseTransaction();
        } catch (Exception ex) {
            // Any exception while looping rolls back the whole pass, including records already
            // given to earlier horses.
            log.error("Error performing illness check", ex);
            rollbackDatabaseTransaction();
        } finally {
            illnessCheckLock.unlock();
            // Runs after unlock so queued gives can be applied once the exclusive lock is gone.
            processManualQueue();
        }
    }

    private void giveNewIllnesses(EQHorse horse) {

        // One timestamp for every record created for this horse in this pass.
        long giveTime = System.currentTimeMillis();
        final List<Illness> illnessesToGiveToHorse = illnessHorseSession.retrieveIllnessesHorseCanGet(horse);

        if (isNotEmpty(illnessesToGiveToHorse)) {

            final List<IllnessHorse> newIllnessesForHorses = illnessesToGiveToHorse.stream()
                    .map(i -> createNewIllnessHorseRecord(i, horse, giveTime))
                    .toList();

            // Records are stored before the on-apply scripts run, because executeOnApplyScript
            // looks the new record up among the horse's uncured illnesses.
            illnessHorseRepository.add(newIllnessesForHorses);

            illnessesToGiveToHorse.forEach(i -> executeOnApplyScript(i, horse));

        }
    }

    @Override
    public void refreshIllnessRecords() {
        if (FeatureFlag.ILLNESSES.isDisabled()) {
            return;
        }

        illnessCheckLock.exclusiveLock();

        // Timing covers loading, progressing and committing; it is logged in the finally even on
        // failure.
        long startTime = System.currentTimeMillis();
        try {
            log.debug("Refreshing all illness records");
            final List<EQHorse> horses = horseRepository.findAllLivingHorses();
            startDatabaseTransaction();
            horses.forEach(this::progressExistingIllnesses);
            commitDatabaseTransaction();
        } catch (Exception ex) {
            log.error("Error refreshing illness records", ex);
            rollbackDatabaseTransaction();
        } finally {
            long endTime = System.currentTimeMillis();
            log.debug("Illness refresh complete in {}ms", endTime - startTime);
            illnessCheckLock.unlock();
            processManualQueue();
        }
    }

    private void progressExistingIllnesses(EQHorse horse) {

        // Only uncured records are progressed; a record cured earlier in this pass is no longer
        // returned on the next pass.
        final List<IllnessHorse> currentIllnesses = illnessHorseRepository.findUncuredRecordsForHorse(horse.getId());
        currentIllnesses.forEach(ci -> progressIllness(horse, ci));

    }

    /**
     * Splits the illness's effects into active (inside their time window and passing any
     * pre-condition) and ended (active on the previous pass, or with a window that closed since
     * then, but not active now), then applies end actions.
     */
    private void progressIllness(EQHorse horse, IllnessHorse illnessHorse) {

        final Illness currentIllness = illnessHorse.getIllness();
        final List<IllnessEffect> currentEffects = currentIllness.getIllnessEffects();
        final long millisIntoIllness = illnessHorse.getEffectiveDurationHad().toMillis();

        final List<IllnessEffect> activeEffects = currentIllness.getIllnessEffects()
                .stream()
                .filter(e -> isEffectWithinActiveTime(e, millisIntoIllness))
                .filter(e -> checkPreCondition(e, horse))
                .toList();

        // "Ended" means effects stored as active on the previous pass that are no longer active,
        // and effects whose window closed since the previous pass, such as one that ends as it
        // starts. Effects not yet started, or ended on an earlier pass, are left out, so their end
        // scripts and kill/cure rolls run once when they end.
        final List<UUID> previouslyActiveIds = illnessHorse.getActiveEffectIds();
        // With the Long.MIN_VALUE default, every effect whose end is at or before the current time
        // counts as ended. Example with end 2h and now 3h: previous 1h gives ended, previous 2.5h
        // does not.
        final long previousMillis = previousMillisIntoIllness.getOrDefault(illnessHorse.getId(), Long.MIN_VALUE);
        // Stored before advanceIllness, so the next pass compares against this pass's time even if
        // the illness is cured now.
        previousMillisIntoIllness.put(illnessHorse.getId(), millisIntoIllness);
        final List<IllnessEffect> endedEffects = currentEffects.stream()
                .filter(Predicate.not(activeEffects::contains))
                .filter(e -> previouslyActiveIds.contains(e.getId()) || hasEffectEndedSince(e, previousMillis, millisIntoIllness))
                .toList();

        advanceIllness(horse, currentIllness, activeEffects, endedEffects, illnessHorse);

    }

    private boolean isEffectWithinActiveTime(IllnessEffect effect, long millisIntoIllness) {

        // The window is half-open: active from the start hour, inactive from the end hour. With
        // start 2 and end 5, the effect is active at 2h and at 4.9h but not at 5h.
        final long startDurationMillis = effect.getStartDurationHours() * ApplicationConstants.MILLISECONDS_IN_HOUR; //Hours to millis

        if (startDurationMillis > millisIntoIllness) {
            return false;
        }

        if (effect.getEndDurationHours() == null) {
            return true;
        }

        final long endDurationMillis = effect.getEndDurationHours() * ApplicationConstants.MILLISECONDS_IN_HOUR; //Hours to millis
        // An end equal to the current time is inactive here and ended in hasEffectEndedSince, so
        // the effect moves to the ended list exactly at its end hour.
        return endDurationMillis > millisIntoIllness;
    }

    /**
     * True when the effect's window closed after previousMillis and no later than
     * millisIntoIllness. A null end never closes.
     */
    private boolean hasEffectEndedSince(IllnessEffect effect, long previousMillis, long millisIntoIllness) {

        if (effect.getEndDurationHours() == null) {
            return false;
        }

        final long endDurationMillis = effect.getEndDurationHours() * ApplicationConstants.MILLISECONDS_IN_HOUR; //Hours to millis
        // Example: with end 5h, previous 4h and now 6h, the effect counts as ended; on the
        // following pass, previous 6h, it does not count again.
        return endDurationMillis > previousMillis && endDurationMillis <= millisIntoIllness;
    }

    /**
     * A blank script always passes; a script error counts as failure, so the effect is not
     * active.
     */
    private boolean checkPreCondition(final IllnessEffect illnessEffect, final EQHorse horse) {

        if (illnessEffect.getPreConditionScript().isBlank()) {
            return true;
        }

        // The pre-condition script sees the horse through this DTO, together with global and
        // config views.
        final APIHorseDtoImpl horseDto = new APIHorseDtoImpl(horse);

        try {
            GroovyScriptResponse<RuleScriptResponse> result = GroovyRuleScriptExecutor.start(illnessEffect.getPreConditionScript())
                    .withHorse(horseDto)
                    .withGlobal(new APIGlobalDtoImpl())
                    .withConfig(new APIConfigDtoImpl())
                    .execute();
            return result.result().success();
        } catch (GroovyException ex) {
            log.error(format("Error executing pre-condition script for effect %s", illnessEffect.getName()), ex);
            return false;
        }
    }

    private void advanceIllness(EQHorse horse,
                                Illness currentIllness,
                                List<IllnessEffect> activeEffects,
                                List<IllnessEffect> endedEffects,
                                IllnessHorse currentIllnessHorse) {

        // End scripts run first; their kill, cure and trigger results are combined with the
        // per-effect rolls below.
        final ScriptExecutionResponse scriptExecutionResponse = executeEndedScripts(horse, endedEffects);

        // The script's kill flag or any ended effect's kill roll kills the horse with the
        // illness's name; a horse already dead is ignored and processing continues.
        if (scriptExecutionResponse.shouldKill || testForKill(endedEffects)) {
            try {
                horse.getDeath().kill(currentIllness.getName());
            } catch (HorseDeadException ignored) { }
        }

        // Cure is attempted even if the horse was just killed; the script flag or any ended
        // effect's cure roll triggers it.
        if (scriptExecutionResponse.shouldCure || testForCure(endedEffects)) {
            illnessHorseUpdateSession.cureIllness(currentIllnessHorse);
        }

        final List<Integer> illnessIdsToGive = scriptExecutionResponse.illnessesToTrigger
                .stream()
                .map(Illness::getId)
                .toList();

        // Triggered illnesses go through giveIllnessesToHorse, so they follow its flag check,
        // locking and queueing; an empty list does nothing.
        giveIllnessesToHorse(horse, illnessIdsToGive);

        final List<UUID> activeEffectIds = activeEffects.stream()
                .map(IllnessEffect::getId)
                .toList();

        // These ids become previouslyActiveIds on the next pass, which is how an effect that stops
        // being active is detected as ended once.
        currentIllnessHorse.setActiveEffectIds(activeEffectIds);
        currentIllnessHorse.save();
    }

    private boolean testForKill(final List<IllnessEffect> effects) {
        // anyMatch stops at the first success, so after one effect's roll succeeds, later effects
        // are not rolled.
        return effects.stream()
                .anyMatch(e -> testPercentageProbability(e.getKillPercentageProbability()));
    }

    private boolean testForCure(final List<IllnessEffect> effects) {
        return effects.stream()
                .anyMatch(e -> testPercentageProbability(e.getCurePercentageProbability()));
    }

    /**
     * Combined outcome of end scripts: kill and cure flags plus illnesses to give.
     */
    private static class ScriptExecutionResponse {
        private boolean shouldKill = false;
        private boolean shouldCure = false;
        private List<Illness> illnessesToTrigger = new ArrayList<>(0);

        ScriptExecutionResponse() {}
        ScriptExecutionResponse(boolean shouldKill, boolean shouldCure, List<Illness> illnessToTrigger) {
            this.shouldKill = shouldKill;
            this.shouldCure = shouldCure;
            this.illnessesToTrigger = illnessToTrigger;
        }

        /**
         * Accumulator step: mutates this instance, ORs the flags and appends illnesses, keeping
         * duplicates.
         */
        void apply(ScriptExecutionResponse other) {
            if (other.shouldKill) {
                this.shouldKill = true;
            }
            if (other.shouldCure) {
                this.shouldCure = true;
            }
            this.illnessesToTrigger.addAll(other.illnessesToTrigger);
        }

        /**
         * Combiner step: builds a new instance, ORs the flags and joins the lists through
         * concatDistinct, which drops duplicates.
         */
        ScriptExecutionResponse merge(ScriptExecutionResponse other) {
            return new ScriptExecutionResponse(this.shouldKill || other.shouldKill,
                    this.shouldCure || other.shouldCure,
                    ListUtils.concatDistinct(this.illnessesToTrigger, other.illnessesToTrigger));
        }

        /**
         * Shared instance returned for blank or failing scripts; apply only reads from it, so it
         * stays empty.
         */
        static ScriptExecutionResponse none = new ScriptExecutionResponse();
    }

    private ScriptExecutionResponse executeEndedScripts(final EQHorse horse,
                                                      final List<IllnessEffect> effects) {

        // One DTO is built per progression and shared by every end script of this illness.
        final APIHorseDto apiHorseDto = horseTransformer.toApiDto(horse);

        // The supplier gives each reduction a fresh mutable instance, so the shared none value is
        // never the one being filled.
        return effects.stream()
                .map(e -> executeEndedScript(apiHorseDto, e))
                .collect(Collector.of(
                        IllnessHorseEngineImpl.ScriptExecutionResponse::new,
                        IllnessHorseEngineImpl.ScriptExecutionResponse::apply,
                        IllnessHorseEngineImpl.ScriptExecutionResponse::merge
                ));
    }
    private ScriptExecutionResponse executeEndedScript(final APIHorseDto horse,
                                       final IllnessEffect effect) {

        if (effect.getOnEndScript().isBlank()) {
            return ScriptExecutionResponse.none;
        }

        try {
            // A fresh action object per script gathers the kill and cure probabilities and the
            // illness identifiers the script asks for.
            final IllnessEffectEndAction actionFunction = new IllnessEffectEndAction();

            GroovyStandardScriptExecutor.start(effect.getOnEndScript())
                    .withHorse(horse)
                    .withVariable("action", actionFunction)
                    .execute();

            // Identifiers that the repository cannot find are dropped.
            final List<Illness> illnesses = actionFunction.getIllnessesToTrigger().stream()
                    .map(identifier -> illnessRepository.findByIdentifier(identifier))
                    .filter(Optional::isPresent)
                    .map(Optional::get)
                    .toList();

            // The script's probabilities are rolled here, once per script run.
            return new ScriptExecutionResponse(
                    testPercentageProbability(actionFunction.getKillHorseProbabilityPercentage()),
                    testPercentageProbability(actionFunction.getCureHorseProbabilityPercentage()),
                    illnesses
            );
        } catch (GroovyException ex) {
            log.error(format("Error executing on end script for effect %s", effect.getName()), ex);
            return ScriptExecutionResponse.none;
        }

    }

    private void processManualQueue() {
        // getAndClear takes the current queue; requests added after it are left for the next
        // drain.
        this.illnessCheckLock.sharedLock();
        try {
            log.debug("Processing any manually queued illnesses");
            final Map<EQHorse, List<Integer>> queue = this.manualIllnessQueue.getAndClear();
            for (Map.Entry<EQHorse, List<Integer>> entry : queue.entrySet()) {
                final EQHorse horse = entry.getKey();
                final List<Integer> illnessIds = entry.getValue();
                // Each queued batch goes through the same path as a direct give, so it may be
                // queued again if the conditional lock is not obtained.
                giveIllnessesToHorse(horse, illnessIds);
            }
        } finally {
            log.debug("Manual illness queue processed");
            this.illnessCheckLock.unlock();
        }
    }

    @Override
    public void giveIllnessesToHorse(EQHorse horse, List<Integer> illnessIds) {

        if (FeatureFlag.ILLNESSES.isDisabled()) {
            return;
        }

        // An empty list gives nothing and takes no lock.
        if (illnessIds.isEmpty()) {
            return;
        }

        // When the lock is obtained, the whole batch runs in one transaction; otherwise it is
        // queued for processManualQueue.
        if (this.illnessCheckLock.conditionalLock()) {
            try {
                log.debug("Giving illnesses to horse");
                startDatabaseTransaction();
                // Each id goes through giveIllnessToHorse, which skips illnesses the horse already
                // has.
                illnessIds.forEach(illnessId -> giveIllnessToHorse(horse, illnessId));
                commitDatabaseTransaction();
            } catch (Exception ex) {
                log.error("Error giving illnesses to a horse", ex);
                // Any exception rolls back every illness in this batch, not just the failing one.
                rollbackDatabaseTransaction();
            } finally {
                this.illnessCheckLock.unlock();
            }
        } else {
            log.debug("Added manually added illnesses to queue");
            this.manualIllnessQueue.add(horse, illnessIds);
        }
    }

    @Override
    public void giveIllnessToHorse(EQHorse horse, int illnessId) {

        if (FeatureFlag.ILLNESSES.isDisabled()) {
            return;
        }

        // Opens no transaction of its own; callers such as giveIllnessesToHorse supply one.
        if (this.illnessCheckLock.conditionalLock()) {
            try {
                log.debug("Giving illnesses to horse");
                // A horse that already has the illness is left unchanged and its on-apply script
                // does not run.
                if (!horse.getIllness().hasIllness(illnessId)) {
                    final Illness illness = this.illnessRepository.findByKey(illnessId);
                    final IllnessHorse illnessRecord = createNewIllnessHorseRecord(illness, horse, System.currentTimeMillis());
                    this.illnessHorseRepository.add(illnessRecord);
                    executeOnApplyScript(illness, horse);
                }
            } finally {
                this.illnessCheckLock.unlock();
            }
        } else {
            log.debug("Added manually added illness to queue");
            // Queued as a single id; processManualQueue later gives it through
            // giveIllnessesToHorse.
            this.manualIllnessQueue.add(horse, Integer.valueOf(illnessId));
        }

    }

    private IllnessHorse createNewIllnessHorseRecord(Illness illness, EQHorse horse, long time) {

        // Each record gets its own randomized speed factor, so two horses with the same illness
        // can progress at different speeds.
        final float speedFactor = determineStartingSpeedFactor(illness);

        return new IllnessHorse(0,
                illness.getId(),
                horse.getId(),
                time,
                0,
                speedFactor,
                 null,
                 0,
                null,
                null,
                new ArrayList<>(0));
    }

    /**
     * Tolerance of 0 or less gives a factor of 1; e.g. tolerance 10 picks a percentage in [-10,
     * 10] and adds it to 100, so PercentageUtils.of(1.0, 100 + percentage) gives 0.9 to 1.1.
     */
    private float determineStartingSpeedFactor(Illness illness) {
        final float speedFactor;
        if (illness.getInitialSpeedPercentageTolerance() <= 0) {
            speedFactor = 1;
        } else {
            final int percentage = NumberUtils.randomIntInRange(-illness.getInitialSpeedPercentageTolerance(), illness.getInitialSpeedPercentageTolerance());
            speedFactor = (float) PercentageUtils.of(1.0, 100 + percentage);
        }
        return speedFactor;
    }

    private void executeOnApplyScript(Illness illness, EQHorse horse) {

        if (illness.getOnApplyScript().isBlank()) {
            return;
        }

        final APIHorseDto h = horseTransformer.toApiDto(horse);
        // The script gets the horse's uncured record for this illness as the illness variable.
        final APIHorseIllnessDto illnessRecord = h.getIllnesses().getUncured().get(illness.getId());

        try {
            GroovyStandardScriptExecutor.start(illness.getOnApplyScript())
                    .withHorse(h)
                    .withGlobal(new APIGlobalDtoImpl())
                    .withConfig(new APIConfigDtoImpl())
                    .withVariable("illness", illnessRecord)
                    .execute();
        } catch (GroovyException ex) {
            // Script errors are only logged; the illness record stays in place.
            log.error(format("Error executing on apply script for illness %s", illness.getName()), ex);
        }


    }

    private static final Log log = Log.getLogger(IllnessHorseEngineImpl.class.getName());
}
