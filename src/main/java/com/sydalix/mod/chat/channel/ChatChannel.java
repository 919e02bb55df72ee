package com.sydalix.mod.chat.channel;

import com.sydalix.core.player.ECPlayer;

import java.util.List;

/**
 * Chat channels allow players to send chat messages to a selective group of recipients.
 */
public interface ChatChannel {

    /**
     * Gets the name of the channel.
     * @return
     * The name.
     */
    String getName();

    /**
     * Gets the chat prefix for this channel.
     * By default, the prefix is identical to the channel name, as it is shown in the chat.
     * Override this method to show a different prefix.
     * @return
     * The prefix to be shown to the player.
     */
    default String getPrefix() {
        // Channels that show a different prefix than their name override this method, as
        // GlobalChannel does.
        return getName();
    }

    /**
     * Gets the priority of the chat channel.
     * @return
     * The priority.
     */
    default ChatChannelPriority getPriority() {
        // A channel that does not override this method gets MEDIUM, the middle of the five levels.
        return ChatChannelPriority.MEDIUM;
    }

    /**
     * Determines if the player is in the channel or not.
     * @param player
     * The player to test.
     * @return
     * {@code true} if the player is in the channel, {@code false} otherwise.
     */
    boolean isPlayerIn(ECPlayer player);

    /**
     * Gets a list of players in the channel.
     * @return
     * All players in the channel.
     */
    List<ECPlayer> getPlayers();
}
