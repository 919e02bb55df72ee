/*
 * Declares how a player's active chat tag is set, cleared and read; PlayerChatTagAccessor calls it
 * and PlayerChatTagSessionImpl stores the choice.
 */
package com.sydalix.core.player.chattag;

import com.sydalix.core.chattag.ChatTag;
import com.sydalix.core.player.ECPlayer;

import java.util.Optional;

public interface PlayerChatTagSession
{
    void setPlayersActiveChatTag(ECPlayer player, ChatTag chatTag);
    void clearPlayersActiveChatTag(ECPlayer player);
    Optional<ChatTag> getPlayersCurrentTag(ECPlayer player);
}
