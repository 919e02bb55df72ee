/*
 * Computes a horse's combined obedience percentage toward one specific player.
 */
package com.sydalix.core.horse.obedience;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

public interface HorseObedienceSession {

    double getHorsesObediencePercentageWithPlayer(final EQHorse horse, final ECPlayer player);
}
