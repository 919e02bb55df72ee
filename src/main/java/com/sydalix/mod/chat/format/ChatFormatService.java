package com.sydalix.mod.chat.format;

import com.sydalix.base.text.TextItem;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.chat.channel.ChatChannel;

/**
 * Builds the chat line shown for a message sent in a channel.
 */
public interface ChatFormatService {


    /**
     * Creates the chat text component by combining the channel, chat tag, affiliations, rank, display name and message into one text component.
     * The chat tag is optional and will be excluded if the player does not have an active tag.
     * @param chatChannel
     * The chat channel in which the player is speaking.
     * @param sender
     * The player sending the chat message.
     * @param message
     * The message itself.
     * @return
     * The chat text component.
     */
    TextItem buildChatTextComponent(ChatChannel chatChannel, ECPlayer sender, String message);
}
