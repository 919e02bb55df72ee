/*
 * Runs the verify command: the calling player, taken from ModPlayerContext, and the typed code go
 * to VerifyService, whose Response is returned unchanged.
 */
package com.sydalix.mod.website;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("verify")
public class VerifyCommand {

  @Service
  private VerifyService verifyService;

  @Async
  @Command
  public Response verify(@Arg String code) {
    OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
    return verifyService.verify(player, code);
  }

}
