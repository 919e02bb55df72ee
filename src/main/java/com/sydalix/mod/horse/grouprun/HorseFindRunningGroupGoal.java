package com.sydalix.mod.horse.grouprun;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseSettings;
import com.sydalix.core.horse.gait.Canter;
import com.sydalix.core.horse.restless.RestlessTrait;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.AbstractHorseGoal;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * AI Goal responsible for finding a {@link HorseRunningGroup} to join. If a group is not available, a new group
 * is created and nearby horses are added (if possible).
 */
public class HorseFindRunningGroupGoal extends AbstractHorseGoal {

    private long lastFind = 0L;

    public HorseFindRunningGroupGoal(EntityHorse entityHorse) {
        super(entityHorse);
    }

    @Override
    public boolean shouldRun() {
        // Checks are ordered cheapest first, so the random roll only happens once the flag, riding
        // and cooldown checks pass.
        return FeatureFlag.RELATIONSHIPS.isEnabled() &&
               !this.entityHorse.m_20160_() && //Horse is not being ridden
               this.hasEnoughTimePassed() && //Enough time has passed since last query
               this.entityHorse.m_21187_().nextFloat() <= determineProbability(); //Chance relative to horse stamina
    }

    /**
     * Determine if enough time has passed since the last find to continue/re-run the process.
     *
     * @return true if enough time has passed, otherwise false.
     */
    private boolean hasEnoughTimePassed() {
        // A twenty-second cooldown between searches; lastFind starts at zero, so the first check
        // always passes.
        return DateUtils.secondsSince(this.lastFind) > 20;
    }

    private float determineProbability() {
        // Stamina divided by five gives the chance compared against a random float in [0,1);
        // stamina 2.5 gives 0.5, and stamina of five or more always passes.
        return this.entityHorse.getHorseData().getStamina().getValue() / 5;
    }

    @Override
    public boolean shouldContinueToUse() {
        // Delegates to the same checks as shouldRun, so the random roll repeats every time
        // continuation is evaluated.
        return this.m_8036_();
    }

    @Override
    public void startGoal() {
        // Other horses within ten blocks in every direction of this horse's block position.
        List<EntityHorse> nearbyHorses = this.entityHorse.f_19853_.m_45971_(EntityHorse.class, TargetingConditions.m_148353_(), this.entityHorse, new AABB(this.entityHorse.m_142538_()).m_82400_(10.0));
        Optional<EntityHorse> nearbyHorseWithGroup = nearbyHorses
                .stream()
                .filter(h -> h.getRunInGroupGoal().getGroup() != null) //Horse exists with a group
                .findFirst();
        EQHorse horseData = this.entityHorse.getHorseData();
        // Set before any early return, so failed attempts also wait out the full cooldown.
        this.lastFind = System.currentTimeMillis();
        if (nearbyHorseWithGroup.isPresent()) {
            HorseRunInGroupGoal otherHorsesGoal = nearbyHorseWithGroup.get().getRunInGroupGoal();
            HorseRunningGroup group = otherHorsesGoal.getGroup();
            // Only the first grouped neighbour is tried; an unreachable target frustrates the
            // horse instead of trying another group or creating one.
            if (isGroupPositionUnreachable(group)) {
                horseData.getFrustration().increment(this.determineFrustrationIncrementAmount());
                return;
            }
            // Joining runs asynchronously through the action system, where the horse may reject
            // it.
            TaskScheduler.executeAsyncTask(() -> horseData
                    .getActions()
                    .processAction(new HorseStartRunningInGroupAction(horseData, this.entityHorse, otherHorsesGoal.getGroup())));
        } else if (!nearbyHorses.isEmpty()) {
            Vec3 position = this.getReachablePosition();
            if (position == null) {
                horseData.getFrustration().increment(this.determineFrustrationIncrementAmount());
                return;
            }
            // The group gait is this horse's highest gait up to a working canter, fixed for the
            // group's lifetime.
            HorseRunningGroup newGroup = new HorseRunningGroup(position, this.entityHorse
                    .getHorseData()
                    .getGait()
                    .getHighestAvailable(Canter.WORKING)); //This is the base gait for a group. Horses with that gait will not speed up if they are more capable
            HorseRunInGroupGoal thisHorsesGoal = this.entityHorse.getRunInGroupGoal();
            // This horse joins immediately, not through a rejectable action, so the creator is
            // always a member.
            thisHorsesGoal.setGroup(newGroup);
            // The stream is evaluated later on another thread, so neighbours' group state is read
            // then, not at the time of the search.
            TaskScheduler.executeAsyncTask(() -> nearbyHorses
                    .stream()
                    .filter(h -> h.getRunInGroupGoal().getGroup() == null) //Horse doesn't already have a group
                    .filter(h -> horseData.getRelationships().offerInteraction(h.getHorseData())) //This horse accepts the offer
                    .forEach(h -> {
                        EQHorse hData = h.getHorseData();
                        hData.getActions().processAction(new HorseStartRunningInGroupAction(hData, h, newGroup));
                    }));
        }
    }

    private float determineFrustrationIncrementAmount() {
        float value = this.entityHorse
            .getHorseData()
            .getTraits()
            .getValue(RestlessTrait.class) / 5.0f;
        // Restless value divided by five, clamped to 0–0.2; a value of 0.5 gives 0.1, and 1.0 or
        // more gives 0.2.
        return NumberUtils.keepWithinRange(value, 0.0f, 0.20f);
    }

    /**
     * Determines whether a {@link HorseRunningGroup} is unreachable.
     *
     * @param group the group.
     * @return true if the group's position is unreachable, otherwise false.
     */
    private boolean isGroupPositionUnreachable(HorseRunningGroup group) {
        Vec3 position = group.getTargetPosition();
        // A path with accuracy 1 is accepted only if it actually reaches the target.
        Path path = this.entityHorse.m_21573_().m_26524_(position.f_82479_, position.f_82480_, position.f_82481_, 1);
        return path == null || !path.m_77403_();
    }

    /**
     * Fetch a reachable random position.
     *
     * @return the position, or null if one is not found within a set number of attempts.
     */
    private Vec3 getReachablePosition() {
        // The limit is re-evaluated each iteration; intelligence below 0.1 gives zero attempts and
        // so always null.
        for (int i = 0; i < determineSearchAttempts(); i++) {
            Vec3 position = this.getRandomTargetPosition();
            if (position == null) {
                continue; //No random position found this iteration
            }
            Path path = this.entityHorse.m_21573_().m_26524_(position.f_82479_, position.f_82480_, position.f_82481_, 1);
            if (path != null && path.m_77403_()) {
                return position;
            }
        }
        return null;
    }

    /**
     * Determine the maximum number of attempts that should be made when calculating a random group position. The more
     * intelligent the horse is, the higher the number of attempts.
     *
     * @return the maximum number of attempts.
     */
    private int determineSearchAttempts() {
        // Intelligence times ten, truncated: 0.55 gives 5 attempts.
        return (int)(this.entityHorse
            .getHorseData()
            .getIntelligence()
            .getValue() * 10);
    }

    /**
     * Returns a random possible position for a group that can be pathed to. Equivalent to random stroll behaviour.
     *
     * @return the position, or null if one is not found on this attempt.
     */
    private Vec3 getRandomTargetPosition() {
        int xzRange = HorseSettings.getMaximumRandomWanderDistance();
        int yRange = 7;
        return LandRandomPos.m_148488_(this.entityHorse, xzRange, yRange);
    }
}
