package com.sydalix.mod.horse;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.aggression.AggressionTrait;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.client.horse.EntityHorse;

import java.util.Optional;

/**
 * Horses have a small (but impactful) chance to eject their riders. This task
 * performs that logic.
 */
public class HorseRandomEjectGoal extends AbstractHorseGoal {

    public HorseRandomEjectGoal(EntityHorse horse) {
        super(horse);
    }

    @Override
    public boolean shouldRun() {
        // Horse has riders, and based on chance, should eject rider
        return entityHorse.m_20160_() && shouldEject();
    }

    private boolean shouldEject() {
        // About 0.5% chance per check; the trust test below only runs when this roll passes.
        if (entityHorse.m_21187_().nextFloat() < 0.005f) {
            // We have a random chance to run this, let's see if we should
            //  eject based on trust level of current rider
            EQHorse horseData = this.entityHorse.getHorseData();
            Optional<ECPlayer> currentRider = horseData.getCurrentRide().getPlayer();
            if (currentRider.isPresent()) {
                // Eject the rider when the horse's trust is below half of its aggression
                float aggression = horseData.getTraits().getValue(AggressionTrait.class) / 2.0f;
                return horseData.getTrust().getValue(currentRider.get()) < aggression;
            }
            // A passenger that is not a tracked player is never ejected by this goal.
            return false;
        }
        return false;
    }

    @Override
    public void startGoal() {
        entityHorse.ejectPassengers(I18n.getLabel("horse.eject.random"));
    }

}
