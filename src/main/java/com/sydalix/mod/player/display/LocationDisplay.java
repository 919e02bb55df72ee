package com.sydalix.mod.player.display;

import com.sydalix.mod.packet.ClientBoundLocationDisplayUpdatePacket;
import com.sydalix.mod.player.OnlinePlayer;

/**
 * A null text clears the display, which clearText relies on.
 */
public class LocationDisplay {
    private final OnlinePlayer player;

    public LocationDisplay(OnlinePlayer player) {
        this.player = player;
    }

    /**
     * Update the location text display
     * @param text text to update with
     */
    public void setText(String text) {
        ClientBoundLocationDisplayUpdatePacket packet = new ClientBoundLocationDisplayUpdatePacket(text);
        player.sendPacket(packet);
    }

    /**
     * Clear location display text
     */
    public void clearText() {
        setText(null);
    }
}
