package com.sydalix.mod.player.display;

import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.mod.packet.ClientBoundHorseRideInfoUpdatePacket;
import com.sydalix.mod.player.OnlinePlayer;

/**
 * Each call replaces the gait name shown on the client.
 */
public class HorseCurrentGaitDisplay {
    private final OnlinePlayer player;

    HorseCurrentGaitDisplay(OnlinePlayer player) {
        this.player = player;
    }

    /**
     * Show the current gait and whether its main gait has lead selection
     * @param gait current gait to display
     */
    public void showGait(HorseSubGait gait) {
        // A null gait sends a null name with no lead selection, which clearGait relies on to hide
        // the display.
        ClientBoundHorseRideInfoUpdatePacket packet = gait != null
                ? new ClientBoundHorseRideInfoUpdatePacket(gait.getName(), gait.getMainGait().hasLeadSelection())
                : new ClientBoundHorseRideInfoUpdatePacket(null, false);

        player.sendPacket(packet);
    }

    /**
     * Hide the current gait display
     */
    public void clearGait() {
        showGait(null);
    }
}
