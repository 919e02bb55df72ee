package com.sydalix.mod.horse.speedpolicy;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.horse.stats.HorseStat;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.mod.client.horse.EntityHorse;

public class StandardHorseSpeedPolicy extends HorseSpeedPolicy {

    @Override
    public float getSpeed(EntityHorse entityHorse) {
        // Horses without data keep their unscaled base speed.
        float speed = entityHorse.getBaseSpeed();

        EQHorse horseData = entityHorse.getHorseData();
        if(horseData != null) {
            // the actual/representative current gait
            HorseSubGait currentGait = entityHorse.getGait();
            long stamina = horseData.getStamina().getPoints();
            // Scales the speed by stamina before the eject check, so a ride that ends still
            // returns the reduced speed.
            speed *= calculateSpeedValue(horseData.getStamina().getValue());

            // if the horse runs out of stamina
            if(FeatureFlag.STAMINA.isEnabled() && stamina <= currentGait.getRearStamina() && entityHorse.m_20160_()) {
                entityHorse.negativeRideEnd(I18n.getLabel("horse.eject.stamina"));
                // Younger horses gain more frustration from the forced end: 0.3 up to 12 months,
                // 0.2 up to 24, and 0.1 after that.
                entityHorse.getHorseData().getFrustration().increment(determineFrustrationFromStaminaDrain(horseData));
            }
        }

        return speed;
    }

    private float determineFrustrationFromStaminaDrain(EQHorse eqHorse) {
        int age = eqHorse.getAge().getMonths();
        if(age <= 12) {
            return 0.3f;
        } else if(age <= 24) {
            return 0.2f;
        }

        return 0.1f;
    }

    private float calculateSpeedValue(float staminaValue) {
        if(staminaValue >= 0.8f) {
            return 1.0f;
        } else if(staminaValue <= 0.0f) {
            return 0.4f;
        }

        // Between 0 and 0.8 the factor rises from 0.4. For example 0.5 gives 0.4 + 0.625 -
        // 0.15625 ≈ 0.869, and it reaches 1.0 at the 0.8 clamp point.
        return (float) (0.4f + 1.25f*staminaValue - 0.625f*Math.pow(staminaValue, 2));
    }

    /**
     * Get the basic speed for the specified gait.
     * @param entityHorse The entity horse.
     * @param gait The specified gait.
     * @return The basic horse speed stat.
     */
    @Override
    public HorseStat getSpeed(EntityHorse entityHorse, HorseSubGait gait) {
        return entityHorse.getHorseData().getSpeed().getStat(gait);
    }
}
