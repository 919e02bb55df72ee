/*
 * Lets a hungry horse graze now and then while it stands on either of two block types. It stops
 * after ten seconds. When it stops, an async task pays out food for each full ten seconds of
 * grazing and adds frustration for a graze cut short, weighted by aggression.
 */
package com.sydalix.mod.horse;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.HorseSettings;
import com.sydalix.core.horse.aggression.AggressionTrait;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.idleaction.HorseIdleAction;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class HorseGrazeGoal extends AbstractHorseGoal {

    private long startTime = 0L;

    public HorseGrazeGoal(EntityHorse entityHorse) {
        super(entityHorse);
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean shouldRun() {
        // The checks run in short-circuit order, so the random draw happens only on a matching
        // block, and fullness is read only when the draw succeeds.
        return this.isOnGrass() && this.checkProbability() && this.wantsToEat();
    }

    private boolean isOnGrass() {
        BlockPos standingOnPos = this.entityHorse.m_20097_();
        BlockState blockState = this.entityHorse.m_183503_()
                                                .m_8055_(standingOnPos);
        return blockState.m_60713_(Blocks.f_50034_) || blockState.m_60713_(Blocks.f_50440_);
    }

    private boolean checkProbability() {
        // The chance per check is 0.005 in daytime or for horses aged two years or less, and
        // 0.0005 otherwise.
        float probability = entityHorse.isInDayTime() || entityHorse.getHorseData()
                                                                    .getAge()
                                                                    .getYears() <= 2 ? 0.005F :
                0.0005F;
        return this.entityHorse.m_21187_()
                               .nextFloat() < probability;
    }

    private boolean wantsToEat() {
        return this.entityHorse.getHorseData()
                               .getProvision()
                               .getFullness() <= 0.5F;
    }

    @Override
    public boolean shouldContinueToUse() {
        return DateUtils.secondsSince(this.startTime) <= 10;
    }

    @Override
    public void startGoal() {
        this.entityHorse.setIdleAnimation(HorseIdleAction.GRAZING.getRandomAnimation());
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void stopGoal() {
        // processFinish runs on the scheduler and reads startTime at that point.
        TaskScheduler.executeAsyncTask(this::processFinish);
        this.entityHorse.setIdleAnimation(HorseIdleAction.RESTING.getRandomAnimation());
    }

    private void processFinish() {
        long millisRunningFor = DateUtils.millisSince(this.startTime);
        // Integer division makes this 0 for runs under ten seconds and 1 for runs of ten seconds
        // up to twenty.
        long completion = millisRunningFor / 10_000;
        long gramsToGive = HorseSettings.getGramsOfFoodFromGraze() * completion;
        if (gramsToGive > 0) {
            this.entityHorse.getHorseData()
                            .getProvision()
                            .giveGramsOfFood(gramsToGive);
        }

        float frustration = this.determineFrustrationIncrease(completion);
        if (frustration > 0) {
            this.entityHorse.getHorseData()
                            .getFrustration()
                            .increment(frustration);
        }
    }

    private float determineFrustrationIncrease(float completion) {
        // With completion 0 and aggression 0.5, the frustration is 0.2 × 1 × 0.5 = 0.1. With
        // completion 1 it is 0, so nothing is added.
        float f = 1 - completion;
        f = 0.2F * f;
        f = (f * this.entityHorse.getHorseData()
                                 .getTraits()
                                 .getValue(AggressionTrait.class));
        return f;
    }
}
