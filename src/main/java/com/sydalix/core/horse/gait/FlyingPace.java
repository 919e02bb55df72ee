/*
 * Defines the flying pace as a singleton gait with collected and racing sub-gaits, each an
 * inner-class instance bound to the singleton. It plays the pace animation, defaults to its
 * highest sub-gait, racing, and reuses the canter calorie setting.
 */
package com.sydalix.core.horse.gait;

import com.sydalix.core.horse.HorseSettings;

public class FlyingPace extends HorseGait {

    public static final FlyingPace FLYING_PACE = new FlyingPace();
    /**
     * Built from FLYING_PACE, so this must stay declared after it.
     */
    public static final Collected COLLECTED = FLYING_PACE.new Collected();
    public static final Racing RACING = FLYING_PACE.new Racing();

    private FlyingPace() {}

    @Override
    public String getAnimationName() {
        return "pace";
    }

    @Override
    public HorseSubGait getDefaultGait() {
        return getHighestGait();
    }

    @Override
    public HorseSubGait getLowestGait() {
        return COLLECTED;
    }

    @Override
    public HorseSubGait getHighestGait() {
        return RACING;
    }

    @Override
    public double getCaloriesPerMinute() {
        return HorseSettings.getRideCaloriesMinuteCanter();
    }

    @Override
    public boolean isNatural() {
        // Returning false means HorseGaitAccessor offers these sub-gaits only to a horse whose
        // DMRT3 allele is dominant.
        return false;
    }

    public class Collected extends HorseSubGait {
        private Collected() {
            super(Gait.FLYING_PACE_COLLECTED);
        }

        @Override
        public HorseGait getMainGait() {
            return FlyingPace.this;
        }
    }

    public class Racing extends HorseSubGait {
        private Racing() {
            super(Gait.FLYING_PACE_RACING);
        }

        @Override
        public HorseGait getMainGait() {
            return FlyingPace.this;
        }
    }
}
