/*
 * Puts a player into spectator mode, either the caller or another player named by in-game name,
 * delegating the switch to the game mode service and returning a localized success message.
 */
package com.sydalix.mod.gamemode;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerService;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Permission;
import com.sydalix.mod.command.argproviders.OnlinePlayersArgumentSuggestionProvider;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("gmsp")
public class GameModeSpectator {

  @Service
  private GameModeService gameModeService;

  @Service
  private PlayerService playerService;

  @Command
  @Permission("sydalix.game-mode.spectator")
  @Async
  public Response onGameModeSpectator() {
    // Without an argument, the caller taken from the command context is the one switched.
    gameModeService.setSpectator(ModPlayerContext.getOnlinePlayer());
    return ResponseFactory.success(I18n.getLabel("game-mode.changed.spectator"));
  }

  /**
   * Switching someone else uses the change-other permission common to every game-mode command
   * here, not the spectator one.
   */
  @Command
  @Permission("sydalix.game-mode.change-other")
  @Async
  public Response onGameModeSpectator(@Arg(name = "ign", suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) String ign) {
    // The typed name is turned into a player, and its online form is required because the service
    // works only on online players.
    CorePlayer player = playerService.retrievePlayerByIgn(ign);
    gameModeService.setSpectator(player.require(OnlinePlayer.class));
    // The target hears of the change after it is made; the caller's reply names the player by
    // getIgn instead of the typed text.
    player.sendMessage(I18n.getLabel("game-mode.changed-by.spectator"));
    return ResponseFactory.success(I18n.getLabel("game-mode.changed-other.spectator", player.getIgn()));
  }
}
