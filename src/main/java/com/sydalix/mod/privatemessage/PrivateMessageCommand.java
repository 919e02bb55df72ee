/*
 * Handles the pmessage command: the target's name and the rest of the input as the message go,
 * with the calling online player, to the private message service, whose Response is returned.
 */
package com.sydalix.mod.privatemessage;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;

@Command("pmessage")
@SuppressWarnings("unused")
public class PrivateMessageCommand {
  
  @Service
  private PrivateMessageService privateMessageService;
  
  @Async
  @Command
  public Response onMessage(@Arg(name = "ign") String ign, @Arg(name = "message", restOfString = true) String message) {
    return privateMessageService.sendPrivateMessageToPlayer(ModPlayerContext.getOnlinePlayer(), ign, message);
  }
  
}
