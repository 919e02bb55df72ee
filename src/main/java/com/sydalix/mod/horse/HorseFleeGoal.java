/*
 * Makes the horse run away from a given point. setFleePosition stores that point and at once fixes
 * a target TARGET_DISTANCE away from the horse, so it must be called before the goal can run.
 * startGoal may throw off the rider, records the start time and switches to an extended canter.
 * tickGoal steers toward the fixed target until the run ends by time or distance. stopGoal adds
 * frustration if the horse stopped short of what its SpookTrait demands, then clears both
 * positions.
 */
package com.sydalix.mod.horse;

import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.Canter;
import com.sydalix.core.horse.gait.Halt;
import com.sydalix.core.horse.spook.SpookTrait;
import com.sydalix.mod.client.horse.EntityHorse;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class HorseFleeGoal extends AbstractHorseGoal {

    private Vec3 fleePosition = null;

    private long fleeStartTime = 0L;

    /**
     * Fixed once, from where the horse stands when setFleePosition is called, so it does not move
     * while the horse runs.
     */
    private Vec3 targetPosition = null;

    /**
     * Used three ways: how far the target lies from the horse, the distance from the flee point at
     * which fleeing ends, and the divisor for the factor computed in stopGoal.
     */
    private static final double TARGET_DISTANCE = 20;

    public HorseFleeGoal(EntityHorse horse) {
        super(horse);
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.TARGET));

    }

    public void setFleePosition(Coordinate coordinate) {
        Vec3 pos = new Vec3(coordinate.x(), coordinate.y(), coordinate.z());
        setFleePosition(pos);
    }

    public void setFleePosition(Vec3 position) {
        this.fleePosition = position;
        // This must come after the assignment above, since getTargetPosition reads fleePosition.
        this.targetPosition = this.getTargetPosition();
    }

    @Override
    public boolean shouldRun() {
        return fleePosition != null;
    }

    @Override
    public boolean shouldContinueToUse() {
        // Fleeing ends when m_8036_ fails, once 30 seconds have passed, or once the horse is 20 or
        // more blocks from the flee point, whichever comes first.
        return this.m_8036_() && DateUtils.secondsSince(this.fleeStartTime) < 30 &&
               this.getDistanceFromFleePosition() < TARGET_DISTANCE;
    }

    private double getDistanceFromFleePosition() {
        return entityHorse.m_20182_().m_82554_(this.fleePosition);
    }

    @Override
    public void startGoal() {
        if (this.shouldEjectPassengers()) {
            entityHorse.ejectPassengers(I18n.getLabel("horse.eject.flee"));
        }
        entityHorse.m_21573_().m_26573_();
        this.fleeStartTime = System.currentTimeMillis();
        entityHorse.setGait(Canter.EXTENDED);
    }

    private boolean shouldEjectPassengers() {
        EQHorse horseData = entityHorse.getHorseData();
        // With no rider player the result is true, so passengers are ejected. A riding player
        // keeps their seat only when the horse's trust in them is at least 0.8.
        return horseData.getCurrentRide().getPlayer()
                        .map(player -> horseData.getTrust().getValue(player) < 0.8)
                        .orElse(true);
    }

    private Vec3 getTargetPosition() {
        Vec3 horsePosition = entityHorse.m_20182_();
        // The direction is built from the horse's position and fleePosition and scaled by
        // TARGET_DISTANCE before it is added to the horse's position.
        Vec3 awayDirection = entityHorse.m_20182_()
                                        .m_82546_(this.fleePosition)
                                        .m_82541_();
        return horsePosition.m_82549_(awayDirection.m_82490_(TARGET_DISTANCE));
    }

    @Override
    public void tickGoal() {
        // The target is sent again on every tick with speed argument 1, always to the point fixed
        // in setFleePosition.
        entityHorse.m_21573_()
                   .m_26519_(this.targetPosition.f_82479_,
                           this.targetPosition.f_82480_,
                           this.targetPosition.f_82481_,
                           1);
    }

    @Override
    public void stopGoal() {
        double distanceFromFleePosition = this.fleePosition.m_82554_(entityHorse.m_20182_());
        // For example, stopping 12 blocks from the flee point gives 12 / 20 = 0.6. A SpookTrait
        // value of 0.8 then counts as too short, and frustration rises by 0.5.
        float factorOfTarget = (float) (distanceFromFleePosition / TARGET_DISTANCE);
        float idealFactorOfTarget = this.determineIdealFactorOfTargetDistance();

        if (factorOfTarget < idealFactorOfTarget) {
            entityHorse.getHorseData()
                       .getFrustration()
                       .increment(0.5f);
        }

        // Once fleePosition is null, shouldRun is false, so the goal stays idle until a new flee
        // position is set.
        this.fleePosition = null;
        entityHorse.m_21573_().m_26573_();
        entityHorse.setGait(Halt.DEFAULT);
        this.targetPosition = null;
    }

    private float determineIdealFactorOfTargetDistance() {
        return entityHorse.getHorseData()
                          .getTraits()
                          .getValue(SpookTrait.class);
    }

}
