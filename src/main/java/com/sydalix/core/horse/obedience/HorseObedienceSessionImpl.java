/*
 * Combines the obedience values from every registered HorseObedienceProvider into one percentage
 * for a horse and player. The horse's ObedienceTrait value, scaled by 100, is the base for the
 * combining collector.
 */
package com.sydalix.core.horse.obedience;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.common.collector.ECCollectors;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

public class HorseObedienceSessionImpl implements HorseObedienceSession {

    @Service
    private ServiceInstance<HorseObedienceProvider> horseObedienceProviders;

    @Override
    public double getHorsesObediencePercentageWithPlayer(final EQHorse horse, final ECPlayer player) {
        return horseObedienceProviders
                .stream()
                .map(p -> p.getObediencePercentage(horse, player))
                .collect(ECCollectors.toCombinedDoublePercentage(horse.getTraits().getValue(ObedienceTrait.class) * 100));
    }

}
