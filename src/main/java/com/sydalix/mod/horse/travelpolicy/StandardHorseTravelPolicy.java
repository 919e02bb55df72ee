package com.sydalix.mod.horse.travelpolicy;

import com.sydalix.common.ECLevel;
import com.sydalix.common.EnvironmentType;
import com.sydalix.common.TrustAction;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.horse.spook.SpookTrait;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.collision.HorseCollisionEvent;
import com.sydalix.mod.util.ServerLevelUtil;

import java.time.Duration;
import java.util.Optional;

import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;

/**
 * Travel policy that, on each travel call, records position and environment, checks for collisions
 * while ridden, and drops unridden horses into a gait their stamina allows.
 */
public class StandardHorseTravelPolicy extends HorseTravelPolicy {

    @Override
    public void travel(EntityHorse horse, Vec3 vec) {
        EQHorse horseData = horse.getHorseData();
        // Every step needs horse data, so a horse without it does nothing on travel.
        if (horseData != null) {
            // Check for movement.
            checkAndRecordMovement(horse, horseData);

            // Check for environment.
            checkAndUpdateEnvironment(horse, horseData);

            // Check for collisions if being ridden.
            checkForCollision(horse);

            // Check for stamina gaits.
            checkForStaminaDrain(horse, horseData);
        }
    }

    /**
     * Records the horse's current position as a movement coordinate.
     */
    private void checkAndRecordMovement(EntityHorse horse, EQHorse horseData) {
        // First get the horse's current position.
        Vec3 horsePosition = horse.m_20182_();
        // Get the ECLevel.
        ECLevel level = ServerLevelUtil.getEntitiesECLevel(horse);
        // Build the coordinate.
        Coordinate coordinate = new Coordinate(
                horsePosition.m_7096_(), horsePosition.m_7098_(), horsePosition.m_7094_(),
                level.getIdentifier());
        // Add this coordinate.
        horseData.getMovement().addMovementCoordinate(coordinate);
    }

    /**
     * Updates the horse data with the current environment.
     */
    private void checkAndUpdateEnvironment(EntityHorse horse, EQHorse horseData) {
        // Get the current environment.
        EnvironmentType environmentType = horse.getCurrentEnvironment();
        // Written on every travel call, so the stored environment always matches the latest one.
        horseData.getEnvironment().setCurrentEnvironment(environmentType);
    }

    /**
     * Checks for collisions with other horses.
     */
    private void checkForCollision(EntityHorse horse) {
        // Collision checks run only while the horse has a passenger.
        if(horse.m_20160_()) {
            // Check for collisions with other horses only if being ridden.
            EntityHorse t = horse.m_183503_().m_45963_(EntityHorse.class, TargetingConditions.m_148353_(), horse, 1D, 1D, 1D, new AABB(horse.m_142538_()));
            if(t != null) {
                // Handling runs on the calling thread, within this tick.
                handleCollision(horse);
            }
        }
    }

    /**
     * Posts the collision event, then, if a rider is still present, applies the collision trust
     * action, ends the ride and may start panic.
     */
    private void handleCollision(EntityHorse horse) {
        MinecraftForge.EVENT_BUS.post(new HorseCollisionEvent(horse));
        // Horse data is fetched again here rather than passed in; travel skipped horses without
        // data, and this runs within the same travel call.
        EQHorse h = horse.getHorseData();
        Optional<ECPlayer> rider = h.getCurrentRide().getPlayer();
        if (rider.isPresent()) {
            h.getTrust().processAction(rider.get(), TrustAction.COLLISION_SET_UP);
            horse.negativeRideEnd(I18n.getLabel("horse.eject.collision"));
            // Only a spook trait value above 0.5 adds ten seconds of panic after the ejection.
            if (h.getTraits().getValue(SpookTrait.class) > .5f) {
                horse.setPanic(Duration.ofSeconds(10));
            }
        }
    }

    /**
     * Drops an unridden horse to its highest available gait when stamina is below the current
     * gait's minimum.
     */
    private void checkForStaminaDrain(EntityHorse horse, EQHorse horseData) {
        // Check to see if the horse is being ridden. If they are, don't derive on stamina.
        if(horseData.getCurrentRide().hasCurrentRide()) {
            // Ridden horses are skipped here; their stamina wear goes through the server tick
            // policy's ride event.
            return;
        }
        // Get the current gait.
        HorseSubGait gait = horse.getGait();
        // Get the horses stamina.
        long stamina = horseData.getStamina().getPoints();
        // Check for stamina restrictions.
        if(stamina < gait.getMinimumStamina()) {
            // Downgrade to highest available gait.
            HorseSubGait highestGait = horseData.getGait().getHighestAvailable();
            // Have the horse assume this gait.
            horse.setGait(highestGait);
        }
    }
}
