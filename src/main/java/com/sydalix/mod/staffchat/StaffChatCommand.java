/*
 * Exposes the sc command to players holding sydalix.staff.chat. With no arguments it toggles the
 * caller's staff-chat mode, and with text it sends the rest of the input as one staff message.
 * Both methods take the caller from ModPlayerContext and return the service's Response unchanged.
 */
package com.sydalix.mod.staffchat;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Permission;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("sc")
public class StaffChatCommand {

    @Service
    private StaffChatService staffChatService;

    public StaffChatCommand() {
    }

    @Permission(value = "sydalix.staff.chat")
    @Command
    public Response toggleStaffChat() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();

        return staffChatService.toggleStaffChat(player);
    }

    @Permission(value = "sydalix.staff.chat")
    @Command
    public Response sendMessageInStaffChat(@Arg(name = "message", restOfString = true) String message) {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();

        return staffChatService.sendMessageInStaffChat(player, message);
    }
}
