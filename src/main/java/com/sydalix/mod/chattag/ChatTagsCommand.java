package com.sydalix.mod.chattag;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Permission;
import com.sydalix.mod.context.ModPlayerContext;

import java.util.UUID;

@Command("chat-tag")
public class ChatTagsCommand {

    @Service
    private ChatTagService chatTagService;

    /**
     * Handles the {@code chat-tag} command.
     */
    @Async
    @Command
    public void onCommand() {
        // The player comes from ModPlayerContext, so these handlers act on the player running the
        // command.
        ECPlayer player = ModPlayerContext.getPlayer();

        chatTagService.showChatTagMenu(player);
    }

    /**
     * Handles the {@code chat-tag remove} command.
     * @return
     * The response.
     */
    @Async
    @Command("remove")
    public Response onRemove() {
        ECPlayer player = ModPlayerContext.getPlayer();

        return chatTagService.removeChatTag(player);
    }

    /**
     * Handles the {@code chat-tag grant <player-uuid> <chat-tag-id>} command.
     * @param playerUuid
     * The UUID of the player to whom to grant access.
     * @param tagId
     * The chat tag ID to grant.
     * @return
     * The response.
     */
    @Async
    @Command("grant")
    @Permission("sydalix.chat-tag.admin")
    public Response grant(@Arg String playerUuid, @Arg int tagId) {
        // UUID.fromString throws IllegalArgumentException when the argument is not a valid UUID
        // string.
        return chatTagService.grantAccessToChatTag(UUID.fromString(playerUuid), tagId);
    }

    /**
     * Handles the {@code chat-tag revoke <player-uuid> <chat-tag-id>} command.
     * @param playerUuid
     * The UUID of the player from whom to revoke access.
     * @param tagId
     * The chat tag ID to revoke.
     * @return
     * The response.
     */
    @Async
    @Command("revoke")
    @Permission("sydalix.chat-tag.admin")
    public Response revoke(@Arg String playerUuid, @Arg int tagId) {
        // Requires the same admin permission as grant; any failure in the UUID parse or in the
        // lookup is thrown, not returned as a Response.
        return chatTagService.revokeAccessFromChatTag(UUID.fromString(playerUuid), tagId);
    }
}
