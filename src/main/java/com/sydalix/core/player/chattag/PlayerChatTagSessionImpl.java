/*
 * Stores the active chat tag as a tag id on the player's CorePlayer and saves it. Setting first
 * asks ChatTagPlayerAccessSession whether the player may use the tag, and only logs a warning if
 * not. Clearing writes null with no check. Reading turns the stored id back into a tag through
 * ChatTagRepository.
 */
package com.sydalix.core.player.chattag;

import com.sydalix.cdi.Service;
import com.sydalix.core.chattag.ChatTag;
import com.sydalix.core.chattag.ChatTagRepository;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.chattag.access.ChatTagPlayerAccessSession;
import com.sydalix.logging.Log;

import java.util.Optional;

public class PlayerChatTagSessionImpl implements PlayerChatTagSession
{
    @Service
    private ChatTagRepository chatTagRepository;
    @Service
    private ChatTagPlayerAccessSession chatTagPlayerAccessSession;

    @Override
    public void setPlayersActiveChatTag(ECPlayer player, ChatTag chatTag)
    {
        // chatTag must not be null, as its id is read here. A denied set leaves the stored id as
        // it was and throws nothing, so the warning log is the only trace.
        if (chatTagPlayerAccessSession.canPlayerAccessTag(player, chatTag.getId()))
        {
            player.getCorePlayer().setActiveTagId(chatTag.getId());
            player.getCorePlayer().save();
        }
        else
        {
            log.warn("{} tried to set chat tag {} but they do not have access to it", player.getIgn(), chatTag.getName());
        }
    }

    @Override
    public void clearPlayersActiveChatTag(ECPlayer player)
    {
        player.getCorePlayer().setActiveTagId(null);
        player.getCorePlayer().save();
    }

    @Override
    public Optional<ChatTag> getPlayersCurrentTag(ECPlayer player)
    {
        Integer activeTagId = player.getCorePlayer().getActiveTagId();
        // A null id means no tag, and returning early keeps the repository from being queried with
        // null.
        if (activeTagId == null)
        {
            return Optional.empty();
        }

        // The repository's result goes into Optional.ofNullable, which gives empty if it is null, for example
        // when the stored id has no matching tag.
        ChatTag chatTag = chatTagRepository.findByKey(activeTagId);
        return Optional.ofNullable(chatTag);
    }

    private static final Log log = Log.getLogger(PlayerChatTagSessionImpl.class.getName());
}
