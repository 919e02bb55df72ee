/*
 * Defines the gallop as a singleton main gait with hand and full sub-gaits bound to it, placed
 * after canter in gait order. It defaults to its lowest sub-gait, hand, supports variants and lead
 * selection, and uses the gallop calorie setting.
 */
package com.sydalix.core.horse.gait;

import com.sydalix.core.horse.HorseSettings;

public class Gallop extends HorseGait {

    public static final Gallop GALLOP = new Gallop();
    public static final Hand HAND = GALLOP.new Hand();
    /**
     * FULL is the default cap in HorseGaitAccessor.getHighestAvailable, so when no maximum is
     * given its speed bounds which sub-gaits a horse can be offered.
     */
    public static final Full FULL = GALLOP.new Full();

    private Gallop() {}

    @Override
    public HorseGait getPrevious() {
        return Canter.CANTER;
    }

    @Override
    public String getAnimationName() {
        return "gallop";
    }

    @Override
    public boolean hasVariant() {
        return true;
    }

    @Override
    public HorseSubGait getDefaultGait() {
        return getLowestGait();
    }

    @Override
    public HorseSubGait getLowestGait() {
        return HAND;
    }

    @Override
    public HorseSubGait getHighestGait() {
        return FULL;
    }

    @Override
    public double getCaloriesPerMinute() {
        return HorseSettings.getRideCaloriesMinuteGallop();
    }

    @Override
    public boolean hasLeadSelection() {
        return true;
    }

    public class Hand extends HorseSubGait {
        private Hand() {
            super(Gait.GALLOP_HAND);
        }

        @Override
        public HorseGait getMainGait() {
            return Gallop.this;
        }
    }

    public class Full extends HorseSubGait {
        private Full() {
            super(Gait.GALLOP_FULL);
        }

        @Override
        public HorseGait getMainGait() {
            return Gallop.this;
        }
    }
}
