/*
 * The xp-admin give and take subcommands each sit behind their own permission node. Each forwards
 * the player name and amount to XPService and returns its Response.
 */
package com.sydalix.mod.xp;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Permission;
import com.sydalix.mod.command.argproviders.OnlinePlayersArgumentSuggestionProvider;

@Command(value = "xp-admin")
public class XPAdminCommand {

  @Service
  private XPService xpService;

  @Async
  @Command("give")
  @Permission("sydalix.xp.give")
  public Response giveXp(
      @Arg(name = "ign", suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) String ign,
      @Arg(name = "amount") int amount) {
    return xpService.giveXpToPlayer(ign, amount);
  }

  @Async
  @Command("take")
  @Permission("sydalix.xp.take")
  public Response takeXp(
      @Arg(name = "ign", suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) String ign,
      @Arg(name = "amount") int amount) {
    return xpService.takeXpFromPlayer(ign, amount);
  }

}
