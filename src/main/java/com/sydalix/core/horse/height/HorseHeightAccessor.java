/*
 * Reads a horse's current height from the height session and offers it as an object, in hands or
 * in metres.
 */
package com.sydalix.core.horse.height;

import com.sydalix.cdi.Service;
import com.sydalix.common.height.HorseHeight;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

public class HorseHeightAccessor extends AbstractHorseAccessor {
    @Service
    private static HorseHeightSession horseHeightSession;

    public HorseHeightAccessor(EQHorse horse) {
        super(horse);
    }

    public HorseHeight getHeight() {
        return horseHeightSession.getHorsesHeight(horse);
    }

    /**
     * Each call queries the session again, so getHands and getMeters compute separate heights.
     */
    public double getHands() {
        return getHeight().getHands();
    }

    public double getMeters() {
        return getHeight().getMeters();
    }
}
