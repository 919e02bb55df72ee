/*
 * Supplies a horse's obedience percentage for a player from the configuration of that player's
 * trust level with the horse. A player without a stored record gets the level matching the
 * non-owner starting points.
 */
package com.sydalix.core.horse.trust;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.obedience.HorseObedienceProvider;
import com.sydalix.core.player.ECPlayer;

public class TrustObedienceProvider implements HorseObedienceProvider {
    @Service
    private HorsePlayerTrustSession horsePlayerTrustSession;

    @Override
    public double getObediencePercentage(EQHorse horse, ECPlayer player) {
        return horsePlayerTrustSession.getTrustLevelInfoForPlayerAndHorse(player, horse.getId())
            .config()
            .getObediencePercentage();
    }
}
