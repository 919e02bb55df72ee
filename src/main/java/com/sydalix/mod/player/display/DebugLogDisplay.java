package com.sydalix.mod.player.display;

import com.sydalix.mod.packet.ClientBoundDebugLogPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.text.MessageFormat;

/**
 * Sends lines to this player's client debug log, one packet per call.
 */
public class DebugLogDisplay {
    private final OnlinePlayer player;

    public DebugLogDisplay(OnlinePlayer player) {
        this.player = player;
    }

    /**
     * Show a message to the player on the debug log
     * @param message message to send to player
     */
    public void debug(String message) {
        ClientBoundDebugLogPacket packet = new ClientBoundDebugLogPacket(message);
        player.sendPacket(packet);
    }

    /**
     * Show a message to the player on the debug log (with the format applied)
     * @param message message to send (uses {@link MessageFormat} syntax)
     * @param param arguments to pass to the message
     */
    public void debug(String message, Object... param) {
        // MessageFormat treats single quotes as escapes and braces as placeholders. For example,
        // "{0} of {1}" with 3 and 5 becomes "3 of 5", and a lone apostrophe is dropped.
        message = MessageFormat.format(message, param);

        debug(message);
    }
}
