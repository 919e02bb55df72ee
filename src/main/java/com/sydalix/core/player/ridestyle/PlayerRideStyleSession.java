/*
 * Declares the single operation for changing a player's ride style preference.
 */
package com.sydalix.core.player.ridestyle;

import com.sydalix.common.RideStyle;
import com.sydalix.core.player.CorePlayer;

public interface PlayerRideStyleSession {

    /**
     * Sets the ride style preference
     */
    void setPlayersRideStylePreference(CorePlayer player, RideStyle style);
}
