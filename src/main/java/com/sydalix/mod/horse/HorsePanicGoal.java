package com.sydalix.mod.horse;

import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.Halt;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.horse.spook.SpookTrait;
import com.sydalix.mod.client.horse.EntityHorse;

import java.time.Duration;

import net.minecraft.world.entity.ai.goal.PanicGoal;

/**
 * Horse Panic logic. When a horse panics, they will (by default) eject all passengers,
 * and move at a speed of 8 far away from whatever caused them to panic.
 */
public class HorsePanicGoal extends PanicGoal {
    private final EntityHorse entityHorse;
    /**
     * Epoch milliseconds until which panic is forced; null means no forced panic is pending.
     */
    private Long panicUntil = null;

    public HorsePanicGoal(EntityHorse horse) {
        super(horse, 8.0d);
        this.entityHorse = horse;
    }

    @Override
    protected boolean m_202729_() {
        // Vanilla panic triggers take precedence over the forced panic window.
        if (super.m_202729_()) {
            return true;
        }

        if (panicUntil == null) {
            return false;
        }
        // Inside the window a rider who calms the horse ends the panic, but panicUntil is kept, so
        // a later check can start it again.
        if (panicUntil > System.currentTimeMillis()) {
            // Keep panicking unless the rider is able to calm the horse
            return !isCalmedByRider();
        }

        // The forced panic duration has expired
        this.panicUntil = null;
        return false;
    }

    /**
     * A horse under 2 years old can never be calmed by a rider.
     * @return if the horse is calmed by the rider
     */
    private boolean isCalmedByRider() {
        EQHorse horseData = entityHorse.getHorseData();
        // Young horses cannot be calmed by their rider
        if (horseData.getAge().getYears() < 2) {
            return false;
        }
        // See if the horse trusts the current rider enough to be calmed
        // during its panic
        return horseData.getCurrentRide().getPlayer()
                .filter(player -> horseData.getTrust().getValue(player) >= horseData.getTraits().getValue(SpookTrait.class) * 100f)
                .isPresent();
    }

    public void setPanicDuration(Duration duration) {
        // Calling this again replaces the deadline rather than extending it.
        this.panicUntil = DateUtils.futureDurationOffset(duration).getTime();
    }

    @Override
    public void m_8056_() {
        this.entityHorse.ejectPassengers(I18n.getLabel("horse.eject.panic"));
        this.entityHorse.m_21573_().m_26573_();
        // The horse flees at its highest available gait after ejecting passengers.
        HorseSubGait gait = this.entityHorse.getHorseData().getGait().getHighestAvailable();
        entityHorse.setGait(gait);
        super.m_8056_();
    }

    @Override
    public void m_8041_() {
        // Stop path and set gait back to default
        this.entityHorse.m_21573_().m_26573_();
        // Pathing is stopped and the gait is reset to Halt before vanilla cleanup, so the horse
        // does not keep galloping.
        this.entityHorse.setGait(Halt.DEFAULT);
        super.m_8041_();
    }
}
