/*
 * Defines the halt as a singleton gait with a single default sub-gait that serves as its lowest,
 * highest and default alike. It sits between reverse and walk, plays a resting animation, and uses
 * the no-ride calorie setting. Its DEFAULT is the gait every HorseGaitAccessor starts in.
 */
package com.sydalix.core.horse.gait;

import com.sydalix.core.horse.HorseSettings;

public class Halt extends HorseGait {

    public static final Halt HALT = new Halt();
    /**
     * Built from HALT, so this must stay declared after it.
     */
    public static final Default DEFAULT = HALT.new Default();

    private Halt() {}

    @Override
    public HorseGait getPrevious() {
        return Reverse.REVERSE;
    }

    @Override
    public HorseGait getNext() {
        return Walk.WALK;
    }

    @Override
    public String getAnimationName() {
        return "resting_1";
    }

    @Override
    public HorseSubGait getDefaultGait() {
        return DEFAULT;
    }

    @Override
    public HorseSubGait getLowestGait() {
        return getDefaultGait();
    }

    @Override
    public HorseSubGait getHighestGait() {
        return getDefaultGait();
    }

    @Override
    public double getCaloriesPerMinute() {
        return HorseSettings.getRideCaloriesMinuteNone();
    }

    public class Default extends HorseSubGait {
        private Default() {
            super(Gait.HALT);
        }

        @Override
        public HorseGait getMainGait() {
            return Halt.this;
        }
    }
}
