/*
 * Feeds a horse's hydration into its speed stat by passing the provision's hydration value to the
 * shared conversion in HorseProvisionStatProvider and returning the result as the speed offset
 * factor.
 */
package com.sydalix.core.horse.provision;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stats.HorseSpeedStatProvider;

public class HorseHydrationSpeedStatProvider extends HorseProvisionStatProvider implements HorseSpeedStatProvider {

    @Override
    public float getSpeedOffsetFactor(EQHorse horse) {
        float value = horse.getProvision().getHydration();
        return getStatOffsetPercentageFromProvisionPercentage(value);
    }
}
