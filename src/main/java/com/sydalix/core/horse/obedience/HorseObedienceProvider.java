package com.sydalix.core.horse.obedience;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

/**
 * Anything that has an impact on the obedience percentage of a horse should
 * provide an instance of this interface as a service. The implementation
 * should return a value between 0.0 to 1.0.
 */
public interface HorseObedienceProvider {
    /**
     * Returns this provider's share for one horse and player.
     */
    double getObediencePercentage(EQHorse horse, ECPlayer player);
}
