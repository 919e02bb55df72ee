package com.sydalix.mod.player.display;

import com.sydalix.common.Argb;
import com.sydalix.mod.packet.ClientBoundProgressBarUpdatePacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.progressbar.ProgressBarInformation;

public class ProgressBarDisplay {
    private final OnlinePlayer player;

    public ProgressBarDisplay(OnlinePlayer player) {
        this.player = player;
    }

    /**
     * Update progress bar on the users display
     *
     * @param xpAdded    xp that was added
     * @param percentage progress bar percentage
     * @param color      progress bar color
     */
    public void updateProgressBar(int xpAdded, Integer percentage, Argb color) {
        // The percentage is an Integer and may be null. It is passed through unchanged inside
        // ProgressBarInformation.
        ProgressBarInformation information = new ProgressBarInformation(xpAdded, percentage, color);

        ClientBoundProgressBarUpdatePacket packet = new ClientBoundProgressBarUpdatePacket(information);

        player.sendPacket(packet);
    }
}
