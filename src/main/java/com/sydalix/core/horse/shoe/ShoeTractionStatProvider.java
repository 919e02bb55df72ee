/*
 * Supplies shoe traction for the given ground type via horse.getShoes(); 1 means no change and is
 * returned when no shoe is fitted.
 */
package com.sydalix.core.horse.shoe;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.hoof.GroundType;
import com.sydalix.core.horse.hoof.HorseHoofTractionStatProvider;

public class ShoeTractionStatProvider implements HorseHoofTractionStatProvider {

    @Override
    public float getTractionValue(EQHorse horse, GroundType groundType) {
        return horse.getShoes().getTractionValue(groundType);
    }
}
