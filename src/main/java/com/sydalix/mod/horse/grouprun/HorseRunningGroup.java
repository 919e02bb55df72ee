package com.sydalix.mod.horse.grouprun;

import com.sydalix.common.CachedValue;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.mod.client.horse.EntityHorse;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Represents a group of horses that are running together.
 */
public class HorseRunningGroup {

    private final List<EntityHorse> horses = new ArrayList<>();
    private final Vec3 targetPosition;
    private final HorseSubGait gait;
    /**
     * The average is reused for five units of the cache's own refresh measure, so it can lag
     * behind member movement.
     */
    private final CachedValue<Vec3> averagePosition = new CachedValue<>(this::calculateAveragePosition, 5);

    public HorseRunningGroup(Vec3 targetPosition, HorseSubGait gait) {
        this.targetPosition = targetPosition;
        this.gait = gait;
    }

    /**
     * Add a horse to this group.
     * <br />
     * Protected scope, called only by
     * {@link HorseRunInGroupGoal#setGroup(HorseRunningGroup)}
     *
     * @param horse the horse.
     */
    protected void addHorse(EntityHorse horse) {
        // No duplicate check: joining the same group twice adds the horse twice, and remove then
        // takes out only one entry.
        this.horses.add(horse);
    }

    /**
     * Remove a horse from this group.
     * <br />
     * Protected scope, called only by {@link HorseRunInGroupGoal#stopGoal()}
     * and
     * {@link HorseRunInGroupGoal#tickGoal()}
     *
     * @param horse the horse.
     */
    protected void removeHorse(EntityHorse horse) {
        this.horses.remove(horse);
    }

    /**
     * Horses belonging to this group.
     * <br />
     * Protected scope, used by {@link HorseRunInGroupGoal} to apply friendship between group members.
     *
     * @return the list of horses.
     */
    protected List<EntityHorse> getHorses() {
        // The live list, not a copy; callers mutating it change membership.
        return this.horses;
    }

    /**
     * Retrieve the target position that this group has been instructed to run to.
     * <br />
     * Protected scope, used by {@link HorseRunInGroupGoal#startGoal()} and {@link HorseFindRunningGroupGoal}.
     *
     * @return the group's target position.
     */
    protected Vec3 getTargetPosition() {
        return this.targetPosition;
    }

    /**
     * The gait this group is running at.
     * <br />
     * Protected scope, called only by {@link HorseRunInGroupGoal#startGoal()}.
     *
     * @return the group's gait.
     */
    protected HorseSubGait getGait() {
        return this.gait;
    }

    /**
     * The running group's average position. Useful for determining whether the group has
     * drifted too far apart.
     * <br />
     * Protected scope, called only by {@link HorseRunInGroupGoal#shouldContinueToUse()}.
     *
     * @return the average position.
     */
    protected Vec3 getAveragePosition() {
        return this.averagePosition.get();
    }

    /**
     * Calculates the average position for this running group.
     *
     * @return the average position as a {@link Vec3}.
     */
    private Vec3 calculateAveragePosition() {
        List<Vec3> positions = this.horses.stream().map(Entity::m_20182_).toList();
        // An empty group averages to the origin (0,0,0), so distance checks against it are then
        // measured from the world origin.
        double xValue = positions.stream().mapToDouble(Vec3::m_7096_).average().orElse(0);
        double yValue = positions.stream().mapToDouble(Vec3::m_7098_).average().orElse(0);
        double zValue = positions.stream().mapToDouble(Vec3::m_7094_).average().orElse(0);
        return new Vec3(xValue, yValue, zValue);
    }


}
