/*
 * Player-facing chat tag operations: opening the tag menu at a given page, setting or clearing the
 * active tag, and granting or revoking a player's access to a tag by UUID.
 */
package com.sydalix.mod.chattag;

import com.sydalix.base.response.Response;
import com.sydalix.core.player.ECPlayer;

import java.util.UUID;

public interface ChatTagService {
    void showChatTagMenu(ECPlayer player);

    void showChatTagMenu(ECPlayer player, int pageNumber);

    Response setActiveChatTag(ECPlayer player, int tagId);

    Response removeChatTag(ECPlayer player);

    Response grantAccessToChatTag(UUID playerUuid, int chatTagId);

    Response revokeAccessFromChatTag(UUID playerUuid, int chatTagId);
}
