/*
 * Concrete player interpolator that adds nothing beyond the "player" variable its parent supplies.
 */
package com.sydalix.core.interpolation;

import com.sydalix.core.player.ECPlayer;

public class PlayerStringInterpolator extends AbstractPlayerStringInterpolator<ECPlayer> {

    public PlayerStringInterpolator(ECPlayer player) {
        super(player);
    }
}
