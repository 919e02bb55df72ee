package com.sydalix.mod.player.display;

import com.sydalix.mod.packet.ClientBoundSelectedHorseDisplayUpdatePacket;
import com.sydalix.mod.player.OnlinePlayer;

/**
 * Each call replaces the horse name shown on the client. The name is sent as given, with no null
 * check.
 */
public class SelectedHorseDisplay {
    private final OnlinePlayer player;

    SelectedHorseDisplay(OnlinePlayer player) {
        this.player = player;
    }

    /**
     * Set the selected horse information on the users display
     * @param name name of the horse
     */
    public void setSelectedHorseName(String name) {
        ClientBoundSelectedHorseDisplayUpdatePacket packet = new ClientBoundSelectedHorseDisplayUpdatePacket(name);
        player.sendPacket(packet);
    }
}
