/*
 * Defines the fox trot as a singleton gait with collected, working and extended sub-gaits, each an
 * inner-class instance whose getMainGait returns the singleton. It plays the trot animation, uses
 * the trot calorie setting and defaults to working, the middle sub-gait.
 */
package com.sydalix.core.horse.gait;

import com.sydalix.core.horse.HorseSettings;

public class FoxTrot extends HorseGait {

    public static final FoxTrot FOX_TROT = new FoxTrot();
    /**
     * Built from FOX_TROT, so this must stay declared after it.
     */
    public static final Collected COLLECTED = FOX_TROT.new Collected();
    public static final Working WORKING = FOX_TROT.new Working();
    public static final Extended EXTENDED = FOX_TROT.new Extended();

    private FoxTrot() {}

    @Override
    public String getAnimationName() {
        return "trot";
    }

    @Override
    public HorseSubGait getDefaultGait() {
        return WORKING;
    }

    @Override
    public HorseSubGait getLowestGait() {
        return COLLECTED;
    }

    @Override
    public HorseSubGait getHighestGait() {
        return EXTENDED;
    }

    @Override
    public double getCaloriesPerMinute() {
        return HorseSettings.getRideCaloriesMinuteTrot();
    }

    @Override
    public boolean isNatural() {
        // Because it is non-natural, HorseGaitAccessor unlocks these sub-gaits only when the
        // horse's DMRT3 allele is dominant.
        return false;
    }

    public class Collected extends HorseSubGait {
        private Collected() {
            super(Gait.FOX_TROT_COLLECTED);
        }

        @Override
        public HorseGait getMainGait() {
            return FoxTrot.this;
        }
    }

    public class Working extends HorseSubGait {
        private Working() {
            super(Gait.FOX_TROT_WORKING);
        }

        @Override
        public HorseGait getMainGait() {
            return FoxTrot.this;
        }
    }

    public class Extended extends HorseSubGait {
        private Extended() {
            super(Gait.FOX_TROT_EXTENDED);
        }

        @Override
        public HorseGait getMainGait() {
            return FoxTrot.this;
        }
    }
}
