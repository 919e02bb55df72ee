/*
 * A panic goal with speed 8.0 that fires from the horse's frustration. Once a panic is drawn, it
 * holds a ten-second window in which the start check keeps returning true. Starting throws off
 * passengers and picks the highest available gait. Stopping halts the horse and lowers frustration
 * to 0.1, but only after the window has run out.
 */
package com.sydalix.mod.horse;

import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.aggression.AggressionTrait;
import com.sydalix.core.horse.gait.Halt;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraft.world.entity.ai.goal.PanicGoal;

public class HorseFrustrationGoal extends PanicGoal {

    private final EntityHorse entityHorse;

    private long frustratedStateUntil = 0;

    public HorseFrustrationGoal(EntityHorse horse) {
        super(horse, 8.0);
        this.entityHorse = horse;
    }

    @Override
    protected boolean m_202729_() {
        if (entityHorse.getHorseData() == null) {
            return false;
        }
        // While the window from an earlier panic is open, the check returns true without drawing a
        // new random number.
        if (this.frustratedStateUntil > System.currentTimeMillis()) {
            return true;
        }
        float frustrationValue = entityHorse.getHorseData()
                                            .getFrustration()
                                            .getValue();
        float threshold = this.determineFrustrationThreshold();
        if (frustrationValue >= threshold) {
            // For example, aggression 0.3 gives a threshold of 0.7. A frustration of 0.9 then
            // panics with chance 0.2 on each check, and anything below 0.7 never panics.
            float probability = frustrationValue - threshold;
            boolean panic = this.entityHorse.m_21187_()
                                            .nextFloat() <= probability;
            if (panic) {
                this.frustratedStateUntil = DateUtils.futureSecondsOffset(10)
                                                     .getTime();
            }
            return panic;
        }

        return false;
    }

    private float determineFrustrationThreshold() {
        return 1 - this.entityHorse.getHorseData()
                                   .getTraits()
                                   .getValue(AggressionTrait.class);
    }

    @Override
    public void m_8056_() {
        this.entityHorse.ejectPassengers(I18n.getLabel("horse.eject.frustration"));
        this.entityHorse.m_21573_()
                        .m_26573_();
        HorseSubGait gait = this.entityHorse.getHorseData()
                                            .getGait()
                                            .getHighestAvailable();
        this.entityHorse.setGait(gait);
        super.m_8056_();
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        this.entityHorse.m_21573_()
                        .m_26573_();
        this.entityHorse.setGait(Halt.DEFAULT);

        // If stopped while the window is still open, frustration keeps its value.
        if (this.frustratedStateUntil < System.currentTimeMillis()) {
            this.entityHorse.getHorseData()
                    .getFrustration()
                    .setValue(0.1f);
        }
    }

}
