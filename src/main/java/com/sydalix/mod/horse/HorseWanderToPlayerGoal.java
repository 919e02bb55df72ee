/*
 * Makes an idle horse occasionally seek a trusted nearby player. shouldRun requires m_20197_() to
 * be empty and then passes on a 0.005 random chance per evaluation. startGoal finds ServerPlayer
 * entities in an intelligence-scaled box and looks each up as a CorePlayer through PlayerService.
 * It picks any player whose trust meets an age-based minimum and for whom m_6570_ yields a path
 * with m_77403_() true. That player is stored in targetPlayer and passed to m_5624_ every tick
 * until the distance is 2 or less or m_20197_() is non-empty; stopGoal clears the target and sets
 * Halt.DEFAULT.
 */
package com.sydalix.mod.horse;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.Halt;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerService;
import com.sydalix.mod.client.horse.EntityHorse;

import java.util.EnumSet;
import java.util.List;
import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;

public class HorseWanderToPlayerGoal extends AbstractHorseGoal {

    /**
     * Set only by a successful startGoal; a null value makes shouldContinueToUse false, so a
     * failed search ends the goal.
     */
    private ServerPlayer targetPlayer = null;

    public HorseWanderToPlayerGoal(EntityHorse entityHorse) {
        super(entityHorse);
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.TARGET));
    }

    @Override
    public boolean shouldRun() {
        if (!entityHorse.m_20197_().isEmpty()) {                // is being ridden
            return false;
        }

        return wantsToFind();
    }

    private boolean wantsToFind() {
        // About one evaluation in 200 passes, because only nextFloat values from 0 up to and
        // including 0.005 succeed.
        return entityHorse.m_21187_().nextFloat() <= 0.005F;
    }

    @Override
    public boolean shouldContinueToUse() {
        // Goal keeps running only while the target is farther than 2 blocks.
        return entityHorse.m_20197_().isEmpty()
                && targetPlayer != null
                && entityHorse.m_20270_(targetPlayer) > 2;
    }

    @Override
    public void startGoal() {
        entityHorse.m_21573_().m_26573_();

        EQHorse horseData = entityHorse.getHorseData();

        List<ServerPlayer> players = entityHorse.m_183503_().m_45971_(
                ServerPlayer.class,
                TargetingConditions.m_148353_(),
                entityHorse,
                new AABB(entityHorse.m_142538_()).m_82400_(determineSearchDistance())
        );

        int minimumTrustLevel = determineTrustLevel();

        // A local record pairs each ServerPlayer with its CorePlayer so the trust filter and the
        // path filter can both use them before the ServerPlayer is unpacked.
        record PlayerPair(ServerPlayer serverPlayer, CorePlayer corePlayer) {
        }

        // findAny expresses no preference among qualifying players, and because streams are lazy,
        // the m_6570_ path filter runs only for players that already pass the trust check.
        Optional<ServerPlayer> foundPlayer = players.stream()
                .map(p -> {
                    // Runs once for each player in range, before any filtering.
                    CorePlayer corePlayer = playerService.retrievePlayerByAccountUuid(p.m_142081_());
                    return new PlayerPair(p, corePlayer);
                })
                .filter(p -> horseData.getTrust().getValue(p.corePlayer()) >= minimumTrustLevel)
                .filter(p -> {
                    Path path = entityHorse.m_21573_().m_6570_(p.serverPlayer(), 1);
                    return path != null && path.m_77403_();
                })
                .findAny()
                .map(PlayerPair::serverPlayer);

        if (foundPlayer.isPresent()) {
            targetPlayer = foundPlayer.get();

            HorseSubGait gait = horseData.getGait().getHighestAvailable();
            entityHorse.setGait(gait);
        } else {
            m_8041_();
        }
    }

    /**
     * Example: an intelligence value of 0.8 gives 5 + 8 = 13 as the argument to m_82400_.
     */
    private double determineSearchDistance() {
        float additionalDistance = entityHorse.getHorseData().getIntelligence().getValue() * 10;
        return 5 + additionalDistance;
    }

    /**
     * Age bands in years: up to 2 needs trust 60, over 2 and up to 10 needs 50, and over 10 needs
     * 70.
     */
    private int determineTrustLevel() {
        double ageYears = entityHorse.getHorseData().getAge().getYears();

        if (ageYears <= 2d) {
            return 60;
        } else if (ageYears <= 10d) {
            return 50;
        } else {
            return 70;
        }
    }

    @Override
    public void tickGoal() {
        // Copied to a local so that the null check and the call use the same reference.
        ServerPlayer p = targetPlayer;
        if (p != null) {
            entityHorse.m_21573_().m_5624_(p, 1);
        }
    }

    @Override
    public void stopGoal() {
        targetPlayer = null;
        entityHorse.setGait(Halt.DEFAULT);
        entityHorse.m_21573_().m_26573_();
    }

    @Service
    private static PlayerService playerService;

}
