/*
 * Handles the r command: the rest of the input is the message, sent with the calling online player
 * to the service's reply path, returning its Response.
 */
package com.sydalix.mod.privatemessage;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;

@Command("r")
@SuppressWarnings("unused")
public class ReplyCommand {
  
  @Service
  private PrivateMessageService privateMessageService;
  
  @Async
  @Command
  public Response onReply(@Arg(name = "message", restOfString = true) String message) {
    return privateMessageService.replyToLastPlayer(ModPlayerContext.getOnlinePlayer(), message);
  }
  
}
