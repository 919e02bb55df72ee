/*
 * Staff chat operations: toggle a player's mode, broadcast a message, and route a normal chat
 * line, returning true when it was redirected.
 */
package com.sydalix.mod.staffchat;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface StaffChatService {

    Response toggleStaffChat(OnlinePlayer player);

    Response sendMessageInStaffChat(OnlinePlayer player, String message);

    boolean processChatMessage(OnlinePlayer player, String message);
}
