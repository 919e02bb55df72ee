/*
 * Turns the caller's colored glow on with a named color or off with the off subcommand; the color
 * text goes unchecked to the glow service, which validates it and builds the reply.
 */
package com.sydalix.mod.glow;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("glow")
public class GlowCommand {

  @Service
  private GlowService glowService;

  @Command
  public Response glowOn(@Arg(name = "color") String color) {
    OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
    return glowService.setPlayersGlow(player, color);
  }

  @Command(value = "off")
  public Response glowOff() {
    OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
    return glowService.removePlayersGlow(player);
  }
}
