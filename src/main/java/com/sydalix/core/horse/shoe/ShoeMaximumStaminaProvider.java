/*
 * Supplies the shoe-based maximum stamina multiplier, 1 with no shoe, by delegating to
 * horse.getShoes().
 */
package com.sydalix.core.horse.shoe;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stamina.HorseMaximumStaminaStatProvider;

public class ShoeMaximumStaminaProvider implements HorseMaximumStaminaStatProvider {

    @Override
    public float getMaximumStaminaOffset(EQHorse horse) {
        return horse.getShoes().getMaximumStaminaOffsetFactor();
    }

}
