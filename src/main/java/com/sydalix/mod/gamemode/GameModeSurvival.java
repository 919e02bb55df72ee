/*
 * Puts a player into survival mode, either the caller or another player named by in-game name,
 * using the game mode service and replying with a localized success message.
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

@Command("gms")
public class GameModeSurvival {

  @Service
  private GameModeService gameModeService;

  @Service
  private PlayerService playerService;

  @Command
  @Permission("sydalix.game-mode.survival")
  @Async
  public Response onGameModeSurvival() {
    // With no name given, the caller from the command context is changed.
    gameModeService.setSurvival(ModPlayerContext.getOnlinePlayer());
    return ResponseFactory.success(I18n.getLabel("game-mode.changed.survival"));
  }

  /**
   * Targeting another player relies on the shared change-other permission rather than the
   * survival-specific one.
   */
  @Command
  @Permission("sydalix.game-mode.change-other")
  @Async
  public Response onGameModeSurvival(@Arg(name = "ign", suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) String ign) {
    // Looks the name up, then requires the online form of that player, since the service can only
    // set the mode on online players.
    CorePlayer player = playerService.retrievePlayerByIgn(ign);
    gameModeService.setSurvival(player.require(OnlinePlayer.class));
    // The target is messaged after the switch, and the caller's reply uses getIgn rather than the
    // name as typed.
    player.sendMessage(I18n.getLabel("game-mode.changed-by.survival"));
    return ResponseFactory.success(I18n.getLabel("game-mode.changed-other.survival", player.getIgn()));
  }
}
