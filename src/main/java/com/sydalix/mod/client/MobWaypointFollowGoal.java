package com.sydalix.mod.client;

import com.sydalix.common.util.DateUtils;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.Vec3;

/**
 * <p>Allows a mob to follow a specific waypoint, pausing while a player is too close or too far away.</p>
 */
@SuppressWarnings("deprecation")
public abstract class MobWaypointFollowGoal<T extends Mob> extends Goal {

    protected final T mob;
    private Vec3 waypoint = null;
    private double speed = 0.2;                                     // Default speed is slow
    private Runnable onReachAction = null;
    private OnlinePlayer player = null;
    private MobWaypointDistancePolicy minimumDistancePolicy;
    private MobWaypointDistancePolicy maximumDistancePolicy;
    private Long limitBreachStartTime = null;
    
    
    
    protected MobWaypointFollowGoal(T mob) {
        super();
        this.mob = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.TARGET));
    }
    
    
    public void setWaypoint(Vec3 waypoint, double speed, Runnable onReachAction) {
        this.waypoint = waypoint;
        this.speed = speed;
        this.onReachAction = onReachAction;
        mob.m_21573_().m_26573_();              // Stops any current path
        setPathfindingTarget(waypoint);
        setSpeed();
    }
    
    protected void setSpeed() {
        // Hook for subclasses; does nothing by default
    }
    
    
    public void setPlayer(
            OnlinePlayer player, 
            MobWaypointDistancePolicy minimumDistancePolicy, 
            MobWaypointDistancePolicy maximumDistancePolicy) {
        this.player = player;
        this.minimumDistancePolicy = minimumDistancePolicy;
        this.maximumDistancePolicy = maximumDistancePolicy;
    }
    
    /**
     * Checks to see if this task should be executed. Returns whether a waypoint is set.
     */
    @Override
    public boolean m_8036_() {          // shouldExecute()
        return waypoint != null;
    }

    /**
     * Execute a one shot task or start executing a continuous task.
     */
    @Override
    public void m_8056_() {             // startExecuting()
        mob.m_21573_().m_26573_();          // Stops any current path
        
        // Generate a new path and move to the target location
        setPathfindingTarget(waypoint);
    }

    /**
     * Updates the task, called on every tick.
     */
    @Override
    public void m_8037_() {             // updateTask()
        // The waypoint is read once into a local so the whole tick works on one value, even if
        // resetGoal clears the field partway through.
        Vec3 currentWaypoint = waypoint;
        
        if (currentWaypoint != null) {
            // Both policies are checked on every tick, so each can run its own initial and timed
            // actions; while either one holds, the mob stands still instead of walking.
            if (isMinimumDistancePolicyTrue() || isMaximumDistancePolicyTrue()) {
                mob.m_21573_().m_26573_();          // Stops any current path
            } else {
                // Started limit breach now at an ok distance
                if (limitBreachStartTime != null) {
                    setPathfindingTarget(currentWaypoint);
                    // This is the only place the breach start time is cleared, so a policy's
                    // initial action runs once per breach, not on every tick.
                    limitBreachStartTime = null;
                }
                
                // Doors and gates are opened before the jump and path checks, so the path that
                // follows sees the opened block.
                checkAndClearPathIfPossible();
                
                // Stops the path from failing during jumps
                if (needsToJump()) {
                    // Tells the mob to jump
                    mob.m_21569_().m_24901_();
                }
                
                // Regenerate the path to the waypoint when the navigation needs it
                if (mob.m_21573_().m_26577_()) {
                    setPathfindingTarget(currentWaypoint);
                }
                
                // Once the navigation is done, either finish the goal or move straight towards the waypoint
                if (mob.m_21573_().m_26571_()) {
                    // The navigation can finish short of the waypoint; in that case the mob is
                    // steered straight at it by the move control.
                    if (hasReachedWaypoint()) {
                        mob.m_21573_().m_26573_();          // Stops any current path
                        m_8041_();
                        // resetGoal clears the waypoint, so canUse returns false from the next
                        // check on; it also runs the reach action, which may set a new waypoint
                        // and build its path, so nothing stops the path after it.
                        resetGoal();
                    } else {
                        mob.m_21566_()
                                .m_6849_(currentWaypoint.m_7096_(), currentWaypoint.m_7098_(), currentWaypoint.m_7094_(), speed);
                    }
                }
            }
        }
    }

    /**
     * Reset the task's internal state. Called when this task is interrupted by another one
     */
    @Override
    public void m_8041_() {             // resetTask()
        mob.m_21573_().m_26573_();          // Stops any current path
    }

    /**
     * The argument hides the field of the same name; the path is built from the value passed in,
     * using the speed field as it is at call time.
     */
    private void setPathfindingTarget(Vec3 waypoint) {
        if (waypoint != null) {
            mob.m_21573_().m_26573_();          // Stops any current path
            Path path = mob.m_21573_().m_26524_(
                waypoint.m_7096_(), 
                waypoint.m_7098_(), 
                waypoint.m_7094_(),
                0);
            mob.m_21573_().m_26536_(path, speed);
        }
    }
    
    /**
     * Speed is set to 0 here, so a later setWaypoint must pass its own speed.
     */
    protected void resetGoal() {
        waypoint = null;
        speed = 0;
        // The action is copied and the field cleared before it runs, so an action that calls
        // setWaypoint is not wiped out, and it never runs twice.
        Runnable fReachAction = onReachAction;
        onReachAction = null;
        player = null;
        minimumDistancePolicy = null;
        maximumDistancePolicy = null;
        
        if (fReachAction != null) {
            fReachAction.run();
        }
    }
    
    /**
     * <p>If the mob is for example in a 2 block high corridor it might want to go the next block up... but it could be
     * blocked by a door. Open the door.</p>
     */
    private void checkAndClearPathIfPossible() {
        BlockPos behindTop = getAheadOnTop();
        
        LeftRightPair leftAndRightForMob = determineLeftAndRightForMob();
        
        // The blocks to the sides of the one ahead are checked too, so a door or gate next to the
        // mob's route is opened as well.
        BlockPos left = behindTop.m_141952_(leftAndRightForMob.leftDirection().m_122436_());
        BlockPos right = behindTop.m_141952_(leftAndRightForMob.rightDirection().m_122436_());
        
        checkBlockForDoor(behindTop);
        checkBlockForDoor(left);
        checkBlockForDoor(right);
        
        checkBlockForFenceGate(behindTop);
        checkBlockForFenceGate(left);
        checkBlockForFenceGate(right);
    }
    
    record LeftRightPair(Direction leftDirection, Direction rightDirection) {}
    
    /**
     * Left and right are taken relative to the facing, e.g. facing NORTH gives WEST as left and
     * EAST as right.
     */
    private LeftRightPair determineLeftAndRightForMob() {
        LeftRightPair leftAndRight;
        
        switch (mob.m_6350_()) {
            case NORTH:
                leftAndRight = new LeftRightPair(Direction.WEST, Direction.EAST);
                break;
            case SOUTH:
                leftAndRight = new LeftRightPair(Direction.EAST, Direction.WEST);
                break;
            case EAST:
                leftAndRight = new LeftRightPair(Direction.NORTH, Direction.SOUTH);
                break;
            case WEST:
                leftAndRight = new LeftRightPair(Direction.SOUTH, Direction.NORTH);
                break;
            default:
                // Only the four horizontal directions are handled; any other facing throws.
                throw new IllegalArgumentException(String.format("Illegal direction: %s", mob.m_6350_()));
        }
        
        return leftAndRight;
    }

    private void checkBlockForDoor(BlockPos pos) {
        BlockState blockState = getStateForPos(pos);
        if (blockState.m_60734_() instanceof DoorBlock doorBlock) {
            // Doors that are already open are left alone, so this never closes them.
            if (!doorBlock.m_52815_(blockState)) {
                doorBlock.m_153165_(mob, mob.m_183503_(), blockState, pos, true);
                
            }
        }
    }
    
    /**
     * <p>If a horse tries to jump over a fence gate it will construct a path which it won't be able to follow.
     * Rather then the horse sticking to jump that will never work, open the fence gate.</p>
     */
    private void checkBlockForFenceGate(BlockPos pos) {
        BlockState blockState = getStateForPos(pos);
        if ((blockState.m_60734_() instanceof FenceGateBlock)) {
            // The OPEN property is read here; only closed gates go on to be opened.
            if (Boolean.FALSE.equals(blockState.m_61143_(FenceGateBlock.f_53341_))) {
                // Check the block on the mob's side of the gate
                BlockPos inFrontOfGatePos = pos.m_141952_(mob.m_6350_().m_122424_().m_122436_());
                BlockState blockInFront = getStateForPos(inFrontOfGatePos);
                
                // Only open the gate if the mob can stand in that position
                if (isBlockWalkable(blockInFront)) {

                    // Open the gate
                    mob.m_183503_().m_46597_(pos, blockState.m_61124_(FenceGateBlock.f_53341_, true));
                }
            }
        }
    }
    
    /**
     * <p>Determines if the mob will need to jump in the next tick.</p>
     */
    private boolean needsToJump() {
        BlockPos blockAheadOnTop = getAheadOnTop();
        
        // Any block ahead at the upper level that is not walkable triggers a jump, even one that
        // is too tall to jump over.
        return !isBlockWalkable(getStateForPos(blockAheadOnTop));
    }
    
    /**
     * <p>Gets the position that the mob is in the top block one ahead.</p>
     */
    private BlockPos getAheadOnTop() {
        // Determines the block pos of the mob
        BlockPos blockAhead = mob.m_20097_().m_141952_(mob.m_6350_().m_122436_());
        
        // Move up
        return blockAhead.m_141952_(Direction.UP.m_122436_());
    }
    
    /**
     * A block counts as walkable if its material is replaceable or not solid.
     */
    private boolean isBlockWalkable(BlockState blockState) {
        return blockState.m_60767_().m_76336_() || 
                !blockState.m_60767_().m_76334_();
    }
    
    private boolean isMinimumDistancePolicyTrue() {
        MobWaypointDistancePolicy fPolicy = minimumDistancePolicy;
        
        if (fPolicy == null) {
            return false;
        } else if (isPlayerTooClose(fPolicy.distance())) {
            // The start time is recorded whenever a breach begins, with or without an initial
            // action, so the timed action further down can fire.
            if (!isAtLimitBreach()) {
                limitBreachStartTime = System.currentTimeMillis();
                if (fPolicy.hasInitialAction()) {
                    fPolicy.initialAction().run();
                }
            }
            if (fPolicy.hasAction()) {
                // For example, with a time limit of 5 seconds the action runs on every tick once
                // more than 5000 ms have passed since the breach began, not just once.
                if (isAtLimitBreach() && 
                    DateUtils.millisSince(limitBreachStartTime) > fPolicy.timeLimit().toMillis()) {
    
                    fPolicy.action().run();
                }
            }
            return true;
        }
        
        return false;
    }
    
    private boolean isPlayerTooClose(int distanceLimit) {
        if (player == null) {
            return false;
        }
        Vec3 mobPos = mob.m_20182_();
        Vec3 playerPos = player.serverPlayer().m_20182_();
        
        // This is the full 3D distance, so height counts too; an exact match with the limit is not
        // "too close".
        double distance = mobPos.m_82554_(playerPos);
        
        return distance < distanceLimit;
    }
    
    private boolean isMaximumDistancePolicyTrue() {
        MobWaypointDistancePolicy fPolicy = maximumDistancePolicy;
        
        if (fPolicy == null) {
            return false;
        } else if (isPlayerTooFar(fPolicy.distance())) {
            if (!isAtLimitBreach()) {
                limitBreachStartTime = System.currentTimeMillis();
                if (fPolicy.hasInitialAction()) {
                    fPolicy.initialAction().run();
                }
            }
            if (fPolicy.hasAction()) {
                if (isAtLimitBreach() && 
                    DateUtils.millisSince(limitBreachStartTime) > fPolicy.timeLimit().toMillis()) {
    
                    fPolicy.action().run();
                }
            }
            return true;
        }
        
        return false;
    }
    
    private boolean isPlayerTooFar(int distanceLimit) {
        if (player == null) {
            return false;
        }
        
        Vec3 mobPos = mob.m_20182_();
        Vec3 playerPos = player.serverPlayer().m_20182_();
        
        double distance = mobPos.m_82554_(playerPos);
        
        // An exact match with the limit is not "too far".
        return distance > distanceLimit;
    }
    
    private boolean isAtLimitBreach() {
        return (limitBreachStartTime != null);
    }
    

    private double getGroundY(Vec3 vec) {
        BlockPos blockPos = new BlockPos(vec);

        return getStateForPos(blockPos.m_7495_())
            .m_60795_() ? vec.f_82480_
            : WalkNodeEvaluator.m_77611_(mob.m_183503_(), blockPos);
    }

    private BlockState getStateForPos(BlockPos blockPos) {
        return mob.m_183503_().m_8055_(blockPos);
    }
    
    /**
     * Only X and Z are compared, so the waypoint counts as reached at any height within 0.75
     * blocks on each axis.
     */
    private boolean hasReachedWaypoint() {
        double x1 = mob.m_20182_().f_82479_;
        double z1 = mob.m_20182_().f_82481_;
        double x2 = waypoint.f_82479_;
        double z2 = waypoint.f_82481_;
        double dx = Math.abs(x1 - x2);
        double dz = Math.abs(z1 - z2);
        
        return dx < 0.75 && dz < 0.75;
    }
}
