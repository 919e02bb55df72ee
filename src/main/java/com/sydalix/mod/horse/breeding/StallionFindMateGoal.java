package com.sydalix.mod.horse.breeding;

import com.sydalix.common.HorseGender;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseSettings;
import com.sydalix.core.horse.pregnancy.PregnancySettings;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.horse.HorseEntityType;
import com.sydalix.mod.horse.AbstractHorseGoal;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;

/**
 * Goal for a stallion looking for possible mares to try breeding with. When a suitable, reachable mare
 * is found, it is set as the breeding target on the EntityHorse.
 */
public class StallionFindMateGoal extends AbstractHorseGoal {

    public StallionFindMateGoal(EntityHorse entityHorse) {
        super(entityHorse);
    }

    @Override
    public boolean shouldRun() {
        // The random roll comes last, so it is only spent once the cheaper checks pass.
        return FeatureFlag.BREEDING.isEnabled() && isHorseValid() &&
            this.entityHorse.getTargetForBreeding() == null && !this.entityHorse.m_20160_() &&
            canOwnerUseBreeding(this.entityHorse) &&
            this.entityHorse.m_21187_().nextFloat() < PregnancySettings.getStallionFindMateProbabilityPerTick();
    }

    @Override
    public boolean shouldContinueToUse() {
        // don't continue to use if the horse has found a breeding target or is ridden
        return this.entityHorse.getTargetForBreeding() == null && !this.entityHorse.m_20160_();
    }

    private boolean canOwnerUseBreeding(EntityHorse horse) {
        // Gated on the owner's progression XP, which also applies to each mare's owner during
        // filtering.
        return horse.getHorseData().getOwner().getProgression().hasXp(HorseSettings.getBreedingPlayerXpNeeded());
    }

    private boolean isHorseValid() {
        return this.entityHorse.getHorseEntityType() == HorseEntityType.STANDARD && this.entityHorse.getGender() == HorseGender.STALLION;
    }

    /**
     * Looks for mares within a range of 5 + (intelligence * 10) around the stallion. Up to
     * (intelligence * 5) eligible mares are tried, and the first one that can be reached and
     * is not on cooldown since the last attempt becomes the breeding target.
     */
    @Override
    public void startGoal() {
        List<EntityHorse> nearbyHorses = this.entityHorse.f_19853_.m_45971_(EntityHorse.class,
            TargetingConditions.m_148353_(), this.entityHorse, new AABB(this.entityHorse.m_142538_()).m_82400_(determineSearchDistance()));

        // filter to breeding target eligibility
        nearbyHorses = nearbyHorses
            .stream()
            .filter((h) -> h.getHorseEntityType() == HorseEntityType.STANDARD)
            .filter((h) -> h.getGender() == HorseGender.MARE)
            .filter(this::canOwnerUseBreeding)
            .filter(this::isAttractedTo)
            .toList();

        // The cap is truncated intelligence * 5, so intelligence below 0.2 gives 0 tries and no
        // target is set. Candidates are tried in the order the level query returned them.
        for (int i = 0; i < Math.min(nearbyHorses.size(), determineMaximumHorsesToTry()); i++) {
            EntityHorse h = nearbyHorses.get(i);
            // Only a non-null path for which m_77403_ is true counts as reachable.
            Path path = this.entityHorse.m_21573_().m_6570_(h, 1);

            // only target mares that can actually be reached
            if (path != null && path.m_77403_() && !hasAttemptedOnHorseTooRecently(h)) {
                // Setting a target ends the goal through shouldContinueToUse and blocks shouldRun
                // until it is cleared.
                this.entityHorse.setTargetForBreeding(h);
                return;
            }
        }
    }

    private double determineSearchDistance() {
        // base distance of 5, plus up to 10 more with intelligence
        final float intelligence = this.entityHorse.getHorseData().getIntelligence().getValue();
        final float distanceIncrease = intelligence * 10f;
        // Intelligence 0.5 gives a search inflation of 5 + 5 = 10 blocks around the stallion's
        // box.
        return 5 + distanceIncrease;

    }

    private int determineMaximumHorsesToTry() {
        final float intelligence = this.entityHorse.getHorseData().getIntelligence().getValue();
        return (int)(intelligence * 5f);
    }

    /**
     * Checks whether the stallion remembers having attempted to breed with the nearestHorse recently.
     * If the memory test fails, the stallion does not remember and may try the same mare again.
     *
     * return true if the last attempt is still within the cooldown, false otherwise
     */
    private boolean hasAttemptedOnHorseTooRecently(EntityHorse nearestHorse) {
        // Failing the memory test means the stallion forgets and may retry the mare at once, even
        // within the cooldown.
        if (!this.entityHorse.getHorseData().getMemory().test()) {
            return false;
        }

        EQHorse horseData = this.entityHorse.getHorseData();
        EQHorse nearestHorseData = nearestHorse.getHorseData();

        if (horseData == null || nearestHorseData == null) {
            return false;
        }

        final Optional<Duration> durationSinceLastAttempt = horseData.getBreeding().getDurationSinceLastBreedingAttemptOnHorse(nearestHorseData);
        if (durationSinceLastAttempt.isPresent()) {
            // The duration is truncated to whole minutes, so 4m59s counts as 4 minutes.
            int minutes = (int)durationSinceLastAttempt.get().toMinutes();
            return minutes < HorseSettings.getBreedingAttemptCoolDownMinutes();
        } else {
            // never attempted on this mare
            return false;
        }
    }


    /**
     * Determines whether the stallion wants to breed with the given mare. Stallions of low intelligence
     * are attracted to any mare; others reject mares that are too closely related.
     */
    private boolean isAttractedTo(EntityHorse mareEntity) {
        float stallionIntelligence = this.entityHorse.getHorseData().getIntelligence().getValue();

        // Below 0.2 intelligence the lineage check is skipped entirely.
        if (stallionIntelligence < 0.2f) {
            return true;
        }

        float corValue = this.entityHorse.getHorseData().getLineage().getCoefficientOfRelationshipWith(mareEntity.getHorseData());

        // reject if they are too related
        return corValue <= 0.2;
    }

}
