/*
 * Feeds a horse's hydration into its jump stat by passing the provision's hydration value to the
 * shared conversion in HorseProvisionStatProvider and returning the result as the jump offset
 * factor.
 */
package com.sydalix.core.horse.provision;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stats.HorseJumpStatProvider;

public class HorseHydrationJumpStatProvider extends HorseProvisionStatProvider implements HorseJumpStatProvider {

    @Override
    public float getJumpOffsetFactor(EQHorse horse) {
        float value = horse.getProvision().getHydration();
        return getStatOffsetPercentageFromProvisionPercentage(value);
    }
}
