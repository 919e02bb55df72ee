package com.sydalix.mod.chat.channel;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;

import java.util.List;

/**
 * The global channel which allows players to send messages to all players on the server.
 * Obviously, all players are always in the global channel.
 */
public class GlobalChannel implements ChatChannel {

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        // Name and prefix are read from I18n on each call, so they follow the current label set.
        return I18n.getLabel("chat-channel.global.name");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPrefix() {
        return I18n.getLabel("chat-channel.global.prefix");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isPlayerIn(ECPlayer player) {
        // Every player is in this channel, whatever player is passed in.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<ECPlayer> getPlayers() {
        // This list is always empty. Use isPlayerIn to test membership here, not this list.
        return List.of();
    }
}
