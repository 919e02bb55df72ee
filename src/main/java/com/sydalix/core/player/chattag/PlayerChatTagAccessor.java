/*
 * Caches one player's active chat tag and keeps it in step with PlayerChatTagSession. Reads go
 * through a CachedValue whose loader asks the session. Writes go to the session and then expire
 * the cache, and a static subscriber to the chat-tag data load also expires it, so the next read
 * reloads.
 */
package com.sydalix.core.player.chattag;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.core.chattag.ChatTag;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoadSubscriber;

import java.util.Optional;

public class PlayerChatTagAccessor extends AbstractPlayerAccessor
{
    @Service
    private static PlayerChatTagSession playerChatTagSession;
    private final static DataLoadSubscriber chatTagUpdateSubscriber = new DataLoadSubscriber(DataLoadModule.CHAT_TAGS);

    /**
     * The loader yields null when the player has no tag; getCurrent turns that back into an empty
     * Optional.
     */
    private final CachedValue<ChatTag> chatTag = new CachedValue<>(this::getUpdatedChatTag);

    public PlayerChatTagAccessor(CorePlayer player)
    {
        super(player);
        // Each new accessor registers its own expire callback with the one shared subscriber, so a
        // chat-tag data load expires the cache of every accessor created.
        chatTagUpdateSubscriber.subscribe(chatTag::expire);
    }

    public void setCurrent(ChatTag chatTag)
    {
        playerChatTagSession.setPlayersActiveChatTag(player, chatTag);
        // The tag is expired instead of cached, so the next read reloads what the session saved.
        this.chatTag.expire();
    }

    public void clearCurrent()
    {
        playerChatTagSession.clearPlayersActiveChatTag(player);
        chatTag.expire();
    }

    public Optional<ChatTag> getCurrent()
    {
        return Optional.ofNullable(chatTag.get());
    }

    private ChatTag getUpdatedChatTag()
    {
        return playerChatTagSession.getPlayersCurrentTag(player).orElse(null);
    }

}
