/*
 * Tracks staff-chat mode in the shared StaffChatMembers list and broadcasts staff messages to
 * online players. Membership only decides whether a player's normal chat is redirected. Delivery
 * goes to every online player with the sydalix.staff.chat permission, whether or not they toggled
 * the mode. Replies and messages are localized labels from I18n.
 */
package com.sydalix.mod.staffchat;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.List;

public class StaffChatServiceImpl implements StaffChatService {

    private final StaffChatMembers staffChatMembers = StaffChatMembers.getInstance();
    private final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();

    public StaffChatServiceImpl() {
    }

    @Override
    public Response toggleStaffChat(OnlinePlayer player) {
        // Membership decides the direction: a member is removed and gets the disabled label, and
        // anyone else is added and gets the enabled label.
        if (staffChatMembers.isPlayerInStaffChat(player)) {
            staffChatMembers.removePlayerFromChat(player);
            return ResponseFactory.success(I18n.getLabel("staff-chat.disabled.message"));
        }

        staffChatMembers.addPlayerToChat(player);

        return ResponseFactory.success(I18n.getLabel("staff-chat.enabled.message"));
    }

    @Override
    public Response sendMessageInStaffChat(OnlinePlayer player, String message) {
        // The label is filled with the sender's in-game name and the message text.
        String formattedMessage = I18n.getLabel("staff-chat.message", player.getIgn(), message);
        // The sender is included whenever they hold the permission, so they see their own message.
        List<ECPlayer> members = onlinePlayerCache.getAllPlayers().stream()
            .filter(p -> p.getPermission().hasPermission("sydalix.staff.chat"))
            .toList();
        members.forEach(m -> m.sendMessage(formattedMessage));

        return ResponseFactory.success();
    }

    @Override
    public boolean processChatMessage(OnlinePlayer player, String message) {
        if (!staffChatMembers.isPlayerInStaffChat(player)) {
            return false;
        }

        // The broadcast's Response is discarded; the listener only needs to know that the message
        // was taken.
        sendMessageInStaffChat(player, message);
        return true;
    }
}
