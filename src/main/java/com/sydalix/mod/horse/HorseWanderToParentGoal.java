/*
 * Sends a horse with recorded parents toward one of them on an age-based cooldown. shouldRun
 * checks hasParents and whether the time since the last search has reached the cooldown. startGoal
 * queries nearby EntityHorse instances in an intelligence-scaled box and keeps STANDARD ones with
 * data whose id matches the mother or father id. It sets the highest available gait and passes the
 * first match to m_5624_. A search that finds no parent adds age-based frustration instead, and
 * lastSearch is updated in both cases.
 */
package com.sydalix.mod.horse;

import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.Halt;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.horse.HorseEntityType;

import java.time.Duration;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;

public class HorseWanderToParentGoal extends AbstractHorseGoal {

    /**
     * Written at the end of every startGoal, whether or not a parent is found, which restarts the
     * cooldown.
     */
    private long lastSearch = 0;

    public HorseWanderToParentGoal(EntityHorse entityHorse) {
        super(entityHorse);
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.TARGET));
    }

    @Override
    public boolean shouldRun() {
        // Requires horse data to be loaded, since getHorseData() is used here without a null
        // check.
        if (!entityHorse.getHorseData().hasParents()) {
            return false;
        }

        if (DateUtils.millisSince(lastSearch) >= determineCooldown().toMillis()) {
            return true;
        }

        return false;
    }

    /**
     * Younger horses search more often: under 12 months every 5 minutes, 12 to 23 months every 30
     * minutes, and 24 months or more every 2 hours.
     */
    private Duration determineCooldown() {
        int ageMonths = entityHorse.getHorseData().getAge().getMonths();

        if (ageMonths < 12) {
            return Duration.ofMinutes(5);
        } else if (ageMonths < 24) {
            return Duration.ofMinutes(30);
        }

        return Duration.ofHours(2);
    }

    @Override
    public void startGoal() {
        entityHorse.m_21573_().m_26573_();

        List<EntityHorse> horses = entityHorse.f_19853_.m_45971_(
                EntityHorse.class,
                TargetingConditions.m_148353_(),
                entityHorse,
                new AABB(entityHorse.m_142538_()).m_82400_(determineSearchDistance())
        );

        // When both parents are nearby, the one met first in the query result is followed.
        Optional<EntityHorse> parent = horses
                .stream()
                .filter(e -> e.getHorseEntityType() == HorseEntityType.STANDARD)
                .filter(e -> e.getHorseData() != null)
                .filter(this::isParent)
                .findFirst();

        // The gait is raised even when no parent is found.
        HorseSubGait gait = entityHorse.getHorseData().getGait().getHighestAvailable();
        entityHorse.setGait(gait);

        if (parent.isPresent()) {
            entityHorse.m_21573_().m_5624_(parent.get(), 1);
        } else {
            entityHorse.getHorseData().getFrustration().increment(determineFrustrationIncrease());
        }

        lastSearch = System.currentTimeMillis();
    }

    @Override
    public void stopGoal() {
        entityHorse.m_21573_().m_26573_();
        entityHorse.setGait(Halt.DEFAULT);
    }

    /**
     * Example: an intelligence value of 0.5 gives 10.0 as the argument to m_82400_.
     */
    private double determineSearchDistance() {
        return 20.0 * entityHorse.getHorseData().getIntelligence().getValue();
    }

    private boolean isParent(EntityHorse nearbyParent) {
        EQHorse horseData = nearbyParent.getHorseData();
        EQHorse foalData = entityHorse.getHorseData();

        // Only a foal with recorded parents can match a candidate.
        if (!foalData.hasParents()) {
            return false;
        }

        return foalData.getMotherId().equals(horseData.getId()) || foalData.getFatherId().equals(horseData.getId());
    }

    /**
     * Frustration added per failed search uses the same age bands as the cooldown: 0.3 under 12
     * months, 0.2 from 12 to 23 months, and none from 24 months on.
     */
    private float determineFrustrationIncrease() {
        int ageMonths = entityHorse.getHorseData().getAge().getMonths();

        if (ageMonths < 12) {
            return 0.3f;
        } else if (ageMonths < 24) {
            return 0.2f;
        }

        return 0;
    }

}
