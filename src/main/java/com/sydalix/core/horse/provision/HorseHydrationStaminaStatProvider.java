/*
 * Feeds a horse's hydration into its maximum stamina by passing the provision's hydration value to
 * the shared conversion in HorseProvisionStatProvider and returning the result as the stamina
 * offset.
 */
package com.sydalix.core.horse.provision;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stamina.HorseMaximumStaminaStatProvider;

public class HorseHydrationStaminaStatProvider extends HorseProvisionStatProvider implements HorseMaximumStaminaStatProvider {
    @Override
    public float getMaximumStaminaOffset(EQHorse horse) {
        float value = horse.getProvision().getHydration();
        return getStatOffsetPercentageFromProvisionPercentage(value);
    }
}
