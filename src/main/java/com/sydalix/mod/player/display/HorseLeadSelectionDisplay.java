/*
 * Sends one player's client a packet that clears its lead display. The constructor is
 * package-private, so instances are made inside this package, as PlayerDisplay does.
 */
package com.sydalix.mod.player.display;

import com.sydalix.mod.packet.ClientBoundClearLeadDisplayPacket;
import com.sydalix.mod.player.OnlinePlayer;

public class HorseLeadSelectionDisplay {
    private final OnlinePlayer player;

    HorseLeadSelectionDisplay(OnlinePlayer player) {
        this.player = player;
    }

    /**
     * Clears the lead display
     */
    public void clear() {
        player.sendPacket(new ClientBoundClearLeadDisplayPacket());
    }
}
