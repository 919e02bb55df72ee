package com.sydalix.mod.chat.channel;

import java.util.stream.Stream;

/**
 * Provides the chat channels a mod adds, as a stream.
 */
public interface ChatChannelProvider {

    /**
     * Gets a stream of all chat channels added by the mod.
     * @return
     * The stream of chat channels.
     */
    Stream<ChatChannel> getChatChannels();
}
