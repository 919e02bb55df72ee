/*
 * Exposes a player's ride style preference as a string: reads return the enum constant name, and
 * writes parse a name and pass it to the ride style session for storing.
 */
package com.sydalix.core.player.ridestyle;

import com.sydalix.api.common.APIPlayerRideStyleDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.RideStyle;
import com.sydalix.core.player.CorePlayer;

public class APIPlayerRideStyleDtoImpl implements APIPlayerRideStyleDto {

    private final CorePlayer player;

    @Service
    private static PlayerRideStyleSession playerRideStyleSession;

    public APIPlayerRideStyleDtoImpl(CorePlayer player) {
        this.player = player;
    }

    @Override
    public String getValue() {
        return player.getRideStylePreference().name();
    }

    @Override
    public void setValue(String style) {
        // Upper-casing lets input in any letter case match a constant name; a name that matches no
        // constant makes valueOf throw IllegalArgumentException.
        RideStyle rideStyle = RideStyle.valueOf(style.toUpperCase());
        playerRideStyleSession.setPlayersRideStylePreference(player, rideStyle);
    }

    @Override
    public String toString() {
        return getValue();
    }
}
