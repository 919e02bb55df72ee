/*
 * The "custom-leave-message" command takes the current player from ModPlayerContext and returns
 * the service's leave-message Response unchanged.
 */
package com.sydalix.mod.player.customjoinleavemessage;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("custom-leave-message")
public class CustomLeaveMessageCommand {
    @Service
    private CustomJoinLeaveMessageService customJoinLeaveMessageService;

    @Async
    @Command
    public Response onCommand() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return customJoinLeaveMessageService.setCustomLeaveMessage(player);
    }
}
