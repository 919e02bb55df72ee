/*
 * Defines the canter as a singleton main gait with three sub-gaits, collected, working and
 * extended, each an inner-class instance bound to that singleton so that getMainGait returns it.
 * It sits between trot and gallop in gait order, defaults to working, supports variants and lead
 * selection, and uses the canter calorie setting.
 */
package com.sydalix.core.horse.gait;

import com.sydalix.core.horse.HorseSettings;

public class Canter extends HorseGait {

    public static final Canter CANTER = new Canter();
    /**
     * The sub-gait constants are built from CANTER, so CANTER must be declared first; static
     * fields initialize in textual order, and a null outer instance here would throw a
     * NullPointerException.
     */
    public static final Collected COLLECTED = CANTER.new Collected();
    public static final Working WORKING = CANTER.new Working();
    public static final Extended EXTENDED = CANTER.new Extended();

    private Canter() {}

    @Override
    public HorseGait getPrevious() {
        return Trot.TROT;
    }

    @Override
    public HorseGait getNext() {
        return Gallop.GALLOP;
    }

    @Override
    public String getAnimationName() {
        return "canter";
    }

    @Override
    public boolean hasVariant() {
        return true;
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
        return HorseSettings.getRideCaloriesMinuteCanter();
    }

    @Override
    public boolean hasLeadSelection() {
        return true;
    }

    public class Collected extends HorseSubGait {
        private Collected() {
            // Only the COLLECTED constant above creates one.
            super(Gait.CANTER_COLLECTED);
        }

        @Override
        public HorseGait getMainGait() {
            return Canter.this;
        }
    }

    public class Working extends HorseSubGait {
        private Working() {
            super(Gait.CANTER_WORKING);
        }

        @Override
        public HorseGait getMainGait() {
            return Canter.this;
        }
    }

    public class Extended extends HorseSubGait {
        private Extended() {
            super(Gait.CANTER_EXTENDED);
        }

        @Override
        public HorseGait getMainGait() {
            return Canter.this;
        }
    }
}
