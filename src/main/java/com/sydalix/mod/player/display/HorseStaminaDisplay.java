package com.sydalix.mod.player.display;

import com.sydalix.mod.packet.ClientBoundStaminaDisplayHidePacket;
import com.sydalix.mod.packet.ClientBoundStaminaDisplayUpdatePacket;
import com.sydalix.mod.player.OnlinePlayer;

/**
 * Each update sends the given percentage as is, with no clamping to 0 to 100.
 */
public class HorseStaminaDisplay {
    private final OnlinePlayer player;

    HorseStaminaDisplay(OnlinePlayer player) {
        this.player = player;
    }

    /**
     * Show stamina information on the users display
     *
     * @param percentage     horse stamina percentage
     * @param displayWarning whether to show the stamina warning
     */
    public void showStaminaInformation(int percentage, boolean displayWarning) {
        ClientBoundStaminaDisplayUpdatePacket packet = new ClientBoundStaminaDisplayUpdatePacket(percentage, displayWarning);

        player.sendPacket(packet);
    }

    /**
     * Hide stamina information
     */
    public void hide() {
        // Hiding uses its own packet type rather than an update with special values.
        player.sendPacket(new ClientBoundStaminaDisplayHidePacket());
    }
}
