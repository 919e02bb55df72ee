/*
 * Carries out chat tag actions by delegating to injected services. The menu page comes from the
 * page service and is sent to the player as a client-bound packet. The active tag is changed
 * through the player's chat tag holder. Access changes go through the access session after the
 * player is resolved by account UUID. Set and remove return success responses with localized
 * labels, while grant and revoke return plain success responses.
 */
package com.sydalix.mod.chattag;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.chattag.ChatTag;
import com.sydalix.core.chattag.ChatTagRepository;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerService;
import com.sydalix.core.player.chattag.access.ChatTagPlayerAccessSession;
import com.sydalix.mod.packet.ClientBoundChatTagMenuOpenPacket;

import java.util.UUID;

public class ChatTagServiceImpl implements ChatTagService {

    @Service
    private ChatTagPageService chatTagPageService;

    @Service
    private ChatTagRepository chatTagRepository;

    @Service
    private ChatTagPlayerAccessSession chatTagPlayerAccessSession;

    @Service
    private PlayerService playerService;

    /**
     * {@inheritDoc}
     */
    @Override
    public void showChatTagMenu(ECPlayer player) {
        // The no-argument overload opens page 1.
        showChatTagMenu(player, 1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showChatTagMenu(ECPlayer player, int pageNumber) {
        ChatTagPage page = chatTagPageService.retrieveChatTagPage(player, pageNumber);

        ClientBoundChatTagMenuOpenPacket packet = new ClientBoundChatTagMenuOpenPacket(page);
        player.sendPacket(packet);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Response setActiveChatTag(ECPlayer player, int tagId) {
        // Access is checked before the tag is looked up, so an inaccessible ID throws
        // IllegalArgumentException instead of returning a Response.
        if (!chatTagPlayerAccessSession.canPlayerAccessTag(player, tagId)) {
            throw new IllegalArgumentException("Chat tag " + tagId + " is not available to this player");
        }

        ChatTag tag = chatTagRepository.findByKey(tagId);
        player.getChatTag().setCurrent(tag);

        return ResponseFactory.success(I18n.getLabel("chat-tags.set"));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Response removeChatTag(ECPlayer player) {
        // No access check is made here; the success label is returned once clearCurrent completes.
        player.getChatTag().clearCurrent();

        return ResponseFactory.success(I18n.getLabel("chat-tags.removed"));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Response grantAccessToChatTag(UUID playerToGrantUuid, int tagId) {
        // The target is looked up by account UUID and passed on as a CorePlayer, so the caller can
        // change another player's access.
        CorePlayer player = playerService.retrievePlayerByAccountUuid(playerToGrantUuid);
        chatTagPlayerAccessSession.grantPlayerAccessToTag(player, tagId);
        return ResponseFactory.success();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Response revokeAccessFromChatTag(UUID playerToRevokeUuid, int tagId) {
        // Follows the same path as granting and revokes access through the same access session.
        CorePlayer player = playerService.retrievePlayerByAccountUuid(playerToRevokeUuid);
        chatTagPlayerAccessSession.revokePlayerAccessFromTag(player, tagId);
        return ResponseFactory.success();
    }
}
