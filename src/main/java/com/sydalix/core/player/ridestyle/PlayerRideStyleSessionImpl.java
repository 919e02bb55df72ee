/*
 * Sets the ride style on the player object, then calls the player's save, so the setter always
 * runs first.
 */
package com.sydalix.core.player.ridestyle;

import com.sydalix.common.RideStyle;
import com.sydalix.core.player.CorePlayer;

public class PlayerRideStyleSessionImpl implements PlayerRideStyleSession {

    @Override
    public void setPlayersRideStylePreference(CorePlayer player, RideStyle style) {
        player.setRideStylePreference(style);
        player.save();
    }
}
