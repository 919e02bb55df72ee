package com.sydalix.mod.client;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * An abstract AI Goal for making a Mob follow a ServerPlayer in the mod.
 * It can be turned on and off using setFollow and stopFollow respectively.
 *
 * @param <T> The type of creature doing the following.
 */
public abstract class MobFollowPlayerGoal<T extends Mob> extends Goal {

    /**
     * The goal holds the MOVE, JUMP and TARGET flags, so other goals that need any of them cannot
     * run at the same time.
     */
    protected final T mob;
    private ServerPlayer playerToFollow = null;
    protected double maximumSpeed = 0;

    protected MobFollowPlayerGoal(T mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP, Flag.TARGET));
    }

    public void setFollow(ServerPlayer playerToFollow, double maximumSpeed) {
        this.playerToFollow = playerToFollow;
        this.maximumSpeed = maximumSpeed;
    }

    public void stopFollow() {
        // Only the speed is cleared; the target player stays set. Because the speed is now 0,
        // isActive is false and the goal stops being selected.
        this.maximumSpeed = 0;
    }

    public boolean isActive() {
        // Both a positive speed and a target player are required. A follow set with speed 0 never
        // activates.
        return maximumSpeed > 0 && playerToFollow != null;
    }

    public ServerPlayer getPlayerToFollow() {
        return this.playerToFollow;
    }

    @Override
    public boolean m_8036_() {
        return this.isActive();
    }

    @Override
    public void m_8056_() {
        // Clears the current navigation so it does not compete with the direct move control in the
        // tick.
        this.mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        // Beyond 3 blocks the mob moves straight at the player's position each tick. Within 3
        // blocks the hook below runs instead.
        if (!this.isNearPlayer()) {
            final Vec3 playerLocation = this.playerToFollow.m_20182_();
            this.mob.m_21566_().m_6849_(playerLocation.m_7096_(), playerLocation.m_7098_(), playerLocation.m_7094_(), this.determineSpeed());

            // make the mob jump
            if (this.needsToJump()) {
                this.mob.m_21569_().m_24901_();
            }
        } else {
            onNotNearTarget();
        }
    }

    /**
     * Hook for subclasses, called on ticks when the mob is within 3 blocks of the player.
     */
    protected void onNotNearTarget() {

    }

    @Override
    public void m_8041_() {
        // Both fields are reset so the goal stays inactive until setFollow is called again.
        this.playerToFollow = null;
        this.maximumSpeed = 0;
        this.mob.m_21573_().m_26573_();
    }

    /**
     * Find the speed to move towards the player.
     *
     * @return speed
     */
    protected abstract double determineSpeed();

    /**
     * Retrieve distance to the player.
     *
     * @return distance
     */
    protected final double getDistance() {
        final Vec3 mobPos = this.mob.m_20182_();
        final Vec3 playerPos = this.playerToFollow.m_20182_();
        return mobPos.m_82554_(playerPos);
    }

    private boolean needsToJump() {
        final BlockPos blocksAheadOnTop = getAheadOnTop();

        return !isBlockWalkable(getStateForPos(blocksAheadOnTop));
    }

    /**
     * Gets the position one block ahead of the entity in its facing direction, one block up.
     *
     * @return block pos
     */
    private BlockPos getAheadOnTop() {
        final BlockPos blockAhead = this.mob.m_20097_().m_141952_(this.mob.m_6350_().m_122436_());
        return blockAhead.m_141952_(Direction.UP.m_122436_());
    }

    private boolean isBlockWalkable(BlockState blockState) {
        // A block counts as walkable if the first material check passes or the second one fails.
        return blockState.m_60767_().m_76336_() || !blockState.m_60767_().m_76334_();
    }

    private BlockState getStateForPos(BlockPos blockPos) {
        return this.mob.m_183503_().m_8055_(blockPos);
    }

    private boolean isNearPlayer() {
        final Vec3 mobPos = this.mob.m_20182_();
        final Vec3 playerPos = this.playerToFollow.m_20182_();
        double distance = mobPos.m_82554_(playerPos);

        // This is the Euclidean distance in blocks and includes the vertical difference.
        return distance < 3.00;
    }
}
