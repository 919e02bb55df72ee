package com.sydalix.mod.horse.grouprun;

import com.sydalix.core.horse.gait.Halt;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.AbstractHorseGoal;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

/**
 * Goal responsible for handling running with groups of horses.
 */
public class HorseRunInGroupGoal extends AbstractHorseGoal {

    private HorseRunningGroup group = null;

    public HorseRunInGroupGoal(EntityHorse entityHorse) {
        super(entityHorse);
        // Claims MOVE and TARGET so conflicting goals on those flags cannot run alongside this
        // one.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.TARGET));
    }

    public HorseRunningGroup getGroup() {
        return this.group;
    }

    public void setGroup(HorseRunningGroup group) {
        this.group = group;
        // Throws if given null; a non-null group must be passed, and this horse is added to its
        // member list.
        group.addHorse(this.entityHorse);
    }

    @Override
    public boolean shouldRun() {
        return FeatureFlag.RELATIONSHIPS.isEnabled() &&
               this.group != null && //Has group
               !this.entityHorse.m_20160_(); //Not being ridden
    }

    @Override
    public void startGoal() {
        // Clears any current path before heading for the group target.
        this.entityHorse.m_21573_().m_26573_();
        Vec3 pos = this.group.getTargetPosition();
        Path path = this.entityHorse.m_21573_().m_26524_(pos.m_7096_(), pos.m_7098_(), pos.m_7094_(), 1);
        this.entityHorse.setGait(this.group.getGait());
        // The path may be null when the target is unreachable, in which case no new path is
        // started.
        this.entityHorse.m_21573_().m_26536_(path, 3.0);
    }

    @Override
    public boolean shouldContinueToUse() {
        return this.m_8036_() &&
               this.group.getAveragePosition().m_82554_(this.entityHorse.m_20182_()) <= 10; //The average group position is not too far away
    }

    @Override
    public void tickGoal() {
        // Reaching the target, or having no path, ends membership with friendship applied; the
        // frustration relief and gait reset follow in stopGoal.
        if (this.entityHorse.m_21573_().m_26571_()) {
            this.group.removeHorse(this.entityHorse);
            applyFriendship();
            this.group = null;
        }
    }

    private void applyFriendship() {
        // Removal has already happened, so this horse is normally absent from the list; the
        // equality check still guards against duplicate entries.
        for (EntityHorse horseInGroup : this.group.getHorses()) {
            if (horseInGroup.getHorseData().equals(this.entityHorse.getHorseData())) {
                continue; //Don't friend self!
            }
            entityHorse.getHorseData().getRelationships().createInteractionWithHorse(horseInGroup.getHorseData(), 5.0);
        }
    }

    @Override
    public void stopGoal() {
        // The leave and friendship are skipped when tickGoal already cleared the group, so
        // friendship is never applied twice for one run.
        if (this.group != null) {
            this.group.removeHorse(this.entityHorse);
            applyFriendship();
            this.group = null;
        }
        this.entityHorse.getHorseData().getFrustration().decrement(0.2f);
        this.entityHorse.m_21573_().m_26573_();
        this.entityHorse.setGait(Halt.DEFAULT);
    }
}
