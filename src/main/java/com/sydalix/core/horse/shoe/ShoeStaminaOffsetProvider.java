/*
 * Supplies the per-tick stamina offset from the shoe, already scaled by effectiveness; 0 with no
 * shoe.
 */
package com.sydalix.core.horse.shoe;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stamina.HorseStaminaOffsetPerTickProvider;

public class ShoeStaminaOffsetProvider implements HorseStaminaOffsetPerTickProvider {

    @Override
    public long getStaminaOffsetPerTick(EQHorse horse) {
        return horse.getShoes().getStaminaOffsetPerTickOffset();
    }

}
