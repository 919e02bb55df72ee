/*
 * Supplies handling multipliers from the fitted bit. The bit's control and steering percentages
 * become fractions, and a horse without a bit gets a neutral multiplier of 1.
 */
package com.sydalix.core.horse.bit;

import com.sydalix.core.bit.HorseBit;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.handling.HorseHandlingProvider;

import java.util.Optional;

public class HorseBitHandlingProvider implements HorseHandlingProvider {

    @Override
    public float getControlValue(EQHorse horse) {
        Optional<HorseBit> bit = horse.getBits().getBit();
        // Example: a control percentage of 80 yields 0.8. With no bit, the Optional is empty and
        // 1f is returned.
        return bit.map(HorseBit::getControlPercentage)
                .map(v -> v.floatValue() / 100)
                .orElse(1f);
    }

    @Override
    public float getSteeringValue(EQHorse horse) {
        Optional<HorseBit> bit = horse.getBits().getBit();
        // The same conversion as control: a steering percentage of 50 gives 0.5, and no bit gives
        // 1.
        return bit.map(HorseBit::getSteeringPercentage)
                .map(v -> v.floatValue() / 100)
                .orElse(1f);
    }

}
