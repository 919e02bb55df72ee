/*
 * Shared base for wander goals, where subclasses supply shouldUse and getPath and this class adds
 * gating, path search, gait choice and frustration. shouldRun requires loaded horse data, stamina
 * at or above the configured wander minimum, m_20160_() false, more than 30 seconds since the last
 * successful wander start, and finally shouldUse. startGoal picks a random warmed-up walk or trot
 * sub-gait and retries getPath up to an intelligence-derived count. A failed search adds
 * frustration scaled by the restless trait. While running, tickGoal randomly steps the gait up or
 * down once a random speed-change interval has passed.
 */
package com.sydalix.mod.horse;

import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.ListUtils;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.core.horse.HorseSettings;
import com.sydalix.core.horse.gait.Halt;
import com.sydalix.core.horse.gait.HorseGait;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.horse.gait.Trot;
import com.sydalix.core.horse.gait.Walk;
import com.sydalix.core.horse.restless.RestlessTrait;
import com.sydalix.mod.client.horse.EntityHorse;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.level.pathfinder.Path;

public abstract class HorseWanderGoal extends AbstractHorseGoal {

    /**
     * Epoch milliseconds of the last setSpeed call, read through getSecondsSinceLastSpeedChange.
     */
    private long lastSpeedChange = 0;
    /**
     * Drawn in setSpeed between the configured wander minimum and maximum speed-change seconds;
     * tickGoal considers a gait change only once more seconds than this have elapsed.
     */
    private int secondsUntilNextSpeedChange = 0;
    /**
     * Set only when startGoal finds a valid path, so failed searches do not start the 30-second
     * cooldown checked in shouldRun.
     */
    private long lastWander = 0;

    HorseWanderGoal(EntityHorse horse) {
        super(horse);
    }

    @Override
    public final boolean shouldRun() {
        if (entityHorse.getHorseData() == null) {
            //Not ready yet!
            return false;
        }

        if (entityHorse.getHorseData().getStamina().getPercentage() < HorseSettings.getWanderMinimumStaminaPercentage()) {
            //Not enough stamina
            return false;
        }

        if (entityHorse.m_20160_()) {
            //player taking control of the horse
            return false;
        }

        if (DateUtils.secondsSince(lastWander) <= 30) {
            //Wandered recently
            return false;
        }

        return shouldUse();
    }

    /**
     * Subclass condition, checked last in shouldRun and, by default, again through
     * shouldContinueToWander.
     */
    abstract boolean shouldUse();

    @Override
    public final boolean shouldContinueToUse() {
        // Stamina and the 30-second cooldown are not rechecked here; only m_26571_(), m_20160_(),
        // loaded data and the wander condition end a running wander.
        return !entityHorse.m_21573_().m_26571_()
                && !entityHorse.m_20160_()
                && entityHorse.getHorseData() != null
                && shouldContinueToWander();
    }

    /**
     * Package-private hook that a subclass can override to keep wandering under a different
     * condition than the one used to start.
     */
    boolean shouldContinueToWander() {
        return shouldUse();
    }

    @Override
    public void startGoal() {
        HorseSubGait gait = getValidStartingGait();
        // getValidStartingGait returns Halt.DEFAULT only when none of the candidate gaits is
        // warmed up.
        if (gait == Halt.DEFAULT) {
            //We can't walk because no gaits are valid
            m_8041_();
            return;
        }

        // The gait is set before the path search, so setSpeed restarts the speed-change timer even
        // when no path is then found.
        setSpeed(gait);

        entityHorse.m_21573_().m_26573_();

        Optional<Path> possiblePath = createValidWanderPath();
        if (possiblePath.isPresent()) {
            entityHorse.m_21573_().m_26536_(possiblePath.get(), 1);
            lastWander = System.currentTimeMillis();
        } else {
            //Couldn't find a valid path. Increase frustration & stop goal
            entityHorse.getHorseData().getFrustration().increment(determineFrustrationIncrementAmount());
            m_8041_();
        }
    }

    /**
     * Each attempt calls getPath afresh, and only a non-null path whose m_77403_() is true is
     * accepted; when every attempt fails, the result is empty.
     */
    private Optional<Path> createValidWanderPath() {
        final int attempts = determineSearchAttempts();

        for (int i = 0; i < attempts; i++) {
            Path path = getPath();

            if (path != null && path.m_77403_()) {
                return Optional.of(path);
            }
        }

        return Optional.empty();
    }

    /**
     * Example: an intelligence value of 0.75 gives (int) 7.5 = 7 attempts, and any value below 0.1
     * gives 0 attempts, so createValidWanderPath returns empty at once.
     */
    private int determineSearchAttempts() {
        // Smarter horses try more paths; the fraction is truncated
        return (int) (entityHorse.getHorseData().getIntelligence().getValue() * 10);
    }

    /**
     * The restless trait value is divided by 5 and kept within 0 to 0.2, so for example a value of
     * 0.5 gives 0.1 per failed search.
     */
    private float determineFrustrationIncrementAmount() {
        final float restless = entityHorse.getHorseData().getTraits().getValue(RestlessTrait.class);

        final float base = restless / 5;
        return NumberUtils.keepWithinRange(base, 0f, 0.2f);
    }

    @Override
    public void tickGoal() {
        // Each speed change has an even chance of asking the speed control policy for the next or
        // the previous gait, and then uses that gait's default sub-gait.
        if (getSecondsSinceLastSpeedChange() > secondsUntilNextSpeedChange) {
            HorseGait newGait = entityHorse.m_21187_().nextBoolean()
                    ? entityHorse.getSpeedControlPolicy().getNextGait(entityHorse)
                    : entityHorse.getSpeedControlPolicy().getPreviousGait(entityHorse);

            HorseSubGait newSubGait = newGait.getDefaultGait();
            if (newSubGait == Halt.DEFAULT) {
                //Don't halt while wandering
                return;
            }

            // If the chosen sub-gait is not warmed up, nothing is set and lastSpeedChange keeps
            // its old value, so the change is retried on the next tick.
            if (entityHorse.getSpeedControlPolicy().isWarmedUpForGait(entityHorse, newSubGait)) {
                setSpeed(newSubGait);
            }
        }
    }

    /**
     * Every gait change in this class goes through here, so the timer and the next random interval
     * always reset together.
     */
    private void setSpeed(HorseSubGait gait) {
        entityHorse.setGait(gait);
        lastSpeedChange = System.currentTimeMillis();
        secondsUntilNextSpeedChange = NumberUtils.randomIntInRange(HorseSettings.getWanderMinimumSpeedChangeSeconds(), HorseSettings.getWanderMaximumSpeedChangeSeconds());
    }

    private int getSecondsSinceLastSpeedChange() {
        return DateUtils.secondsSince(lastSpeedChange);
    }

    @Override
    public void stopGoal() {
        entityHorse.m_21573_().m_26573_();
        entityHorse.setGait(Halt.DEFAULT);
    }

    abstract Path getPath();

    /**
     * Candidate starting sub-gaits, filtered by warm-up state in getValidStartingGait.
     */
    private static final List<HorseSubGait> startingGaits = List.of(
            Walk.COLLECTED,
            Walk.WORKING,
            Walk.EXTENDED,
            Trot.COLLECTED,
            Trot.WORKING,
            Trot.EXTENDED
    );

    /**
     * The sort by blocks per second is followed by a random pick, so the sort order does not
     * change which warmed-up gait can be returned.
     */
    private HorseSubGait getValidStartingGait() {
        List<HorseSubGait> gaits = startingGaits
                .stream()
                .sorted(Comparator.comparing(HorseSubGait::getBlocksPerSecond).reversed())
                .filter(g -> entityHorse.getSpeedControlPolicy().isWarmedUpForGait(entityHorse, g))
                .toList();

        if (gaits.isEmpty()) {
            return Halt.DEFAULT;
        }

        return ListUtils.getRandomItem(gaits);
    }
}
