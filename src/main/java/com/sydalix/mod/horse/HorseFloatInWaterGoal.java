/*
 * While the horse is in water and the fluid height for tag f_13131_ exceeds 1.0, it calls m_24901_
 * on 80% of ticks.
 */
package com.sydalix.mod.horse;

import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraft.tags.FluidTags;

public class HorseFloatInWaterGoal extends AbstractHorseGoal {

    public HorseFloatInWaterGoal(EntityHorse horse) {
        super(horse);
        horse.m_21573_().m_7008_(true);
    }

    @Override
    public boolean shouldRun() {
        return entityHorse.m_20069_() && entityHorse.m_204036_(FluidTags.f_13131_) > 1.0;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void tickGoal() {
        if (entityHorse.m_21187_()
                       .nextFloat() < 0.8F) {
            entityHorse.m_21569_().m_24901_();
        }
    }
}
