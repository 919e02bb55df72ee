package com.sydalix.mod.horse.breeding;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.common.HorseBreedingAttemptResult;
import com.sydalix.common.HorseGender;
import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.pregnancy.PregnancySettings;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.horse.HorseEntityType;
import com.sydalix.mod.horse.AbstractHorseGoal;

import java.time.Duration;

import net.minecraftforge.common.MinecraftForge;

/**
 * Mare AI goal for deciding whether to accept breeding advances from a stallion.
 */
public class MareAcceptMateGoal extends AbstractHorseGoal {

    /**
     * Stallion proposed through setPossibleMate; the goal only runs while this is non-null.
     */
    private EntityHorse possibleMate = null;

    /**
     * Set once the mare accepts, and cleared on completion or when the pair drift apart.
     */
    private CurrentMate currentMate = null;

    private float acceptProbability = 0f;

    private static final double MATE_CONTINUE_DISTANCE = 2.5;
    /**
     * Mating completes only once strictly more than this many whole seconds have passed.
     */
    private static final long MATE_DURATION_SECONDS = 5;

    /**
     * startTime is wall-clock milliseconds from System.currentTimeMillis, not game ticks.
     */
    private record CurrentMate(EntityHorse mate, long startTime) {}

    public MareAcceptMateGoal(EntityHorse entityHorse) {
        super(entityHorse);
    }

    public void setPossibleMate(EntityHorse horse) {
        this.possibleMate = horse;
    }

    @Override
    public boolean shouldRun() {
        // Both the feature flag and the STANDARD mare check must hold before a proposed mate is
        // considered.
        return FeatureFlag.BREEDING.isEnabled() && isHorseValid() && this.possibleMate != null && !this.entityHorse.m_20160_();
    }

    @Override
    protected boolean shouldContinueToUse() {
        return this.possibleMate != null;
    }

    private boolean isHorseValid() {
        return this.entityHorse.getHorseEntityType() == HorseEntityType.STANDARD && this.entityHorse.getGender() == HorseGender.MARE;
    }

    /**
     * The probability is fixed for the whole run, so breeding records added while the goal runs
     * don't change it.
     */
    @Override
    public void startGoal() {
        // calculate the probability once on goal start

        this.acceptProbability = determineAcceptProbability();
    }

    /**
     * Determines how likely the mare is to accept the stallion's advances, based on the breeding attempts
     * she remembers (memory scales the remembered timespan) and her intelligence.
     *
     * @return The probability this mare will accept the stallion advances
     */
    private float determineAcceptProbability() {
        final EQHorse horseData = this.entityHorse.getHorseData();
        final float memory = horseData.getMemory().getValue();
        // Memory scales the lookback window. Memory 0.5 with a 30 day maximum gives a 15 day
        // window, truncated to whole days.
        final Duration duration = Duration.ofDays((long)(memory * PregnancySettings.getMareAcceptMateMaximumMemoryDays().intValue()));
        final int acceptCount = horseData.getBreeding().getBreedingAttemptsInPastDuration(HorseBreedingAttemptResult.ACCEPTED, duration);
        final int rejectCount = horseData.getBreeding().getBreedingAttemptsInPastDuration(HorseBreedingAttemptResult.REJECTED, duration);
        final float intelligence = horseData.getIntelligence().getValue();

        if (intelligence > PregnancySettings.getMareAcceptMateIntelligenceThreshold()) {
           if (acceptCount == 0) {
               return 0.4f;
           }

           // if reject == accept, this multiplies by 1, so the chance is 0.4 with intelligence

           float factor = (float) rejectCount / acceptCount;
           return NumberUtils.keepWithinRange(factor * 0.4f, 0f, 0.4f);
        } else {

            // each remembered attempt lowers the chance by a tenth, starting from 50%

            int count = acceptCount + rejectCount;
            // Five remembered attempts give 1 - 0.5 = 0.5, then 0.25 after halving. Ten or more
            // clamp to 0.
            float chance = 1f - (count / 10f);
            chance = NumberUtils.keepWithinRange(chance, 0f, 1f);
            return chance * 0.5f;
        }
    }

    @Override
    public void tickGoal() {
        if (this.currentMate == null) {
            // One roll per proposal: a failed roll posts a reject event and, as a completed
            // mating does, clears the stallion's target and the proposal.
            if (this.entityHorse.m_21187_().nextFloat() < this.acceptProbability) {
                this.currentMate = new CurrentMate(this.possibleMate, System.currentTimeMillis());
            } else {
                this.possibleMate.setTargetForBreeding(null);
                HorseNaturalBreedRejectEvent event = new HorseNaturalBreedRejectEvent(this.entityHorse, this.possibleMate);
                this.possibleMate = null;
                // Posted through the task scheduler, so listeners run off the tick thread.
                TaskScheduler.executeAsyncTask(() -> MinecraftForge.EVENT_BUS.post(event));
            }
        } else {
            Duration durationTogether = DateUtils.durationSince(this.currentMate.startTime());

            if (durationTogether.toSeconds() > MATE_DURATION_SECONDS) {
                // Clears the stallion's target before posting, so its find-mate goal may search
                // again.
                this.currentMate.mate().setTargetForBreeding(null);
                HorseNaturalBreedAcceptEvent event = new HorseNaturalBreedAcceptEvent(this.entityHorse, this.currentMate.mate());
                this.currentMate = null;
                this.possibleMate = null;
                // Fields are read before currentMate is nulled, so the event captures the mate.
                TaskScheduler.executeAsyncTask(() -> MinecraftForge.EVENT_BUS.post(event));
            } else {
                double distance = this.entityHorse.m_20182_().m_82554_(this.currentMate.mate().m_20182_());
                // Moving 2.5 blocks or more apart abandons the mating without any event. The next
                // tick rolls again.
                if (distance >= MATE_CONTINUE_DISTANCE) {
                    this.currentMate = null;
                }
            }
        }
    }
}
