/*
 * Puts a player into creative mode, either the caller or another player named by in-game name, and
 * returns a localized message describing the change to the caller.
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

@Command("gmc")
public class GameModeCreative {

  @Service
  private GameModeService gameModeService;

  @Service
  private PlayerService playerService;

  @Command
  @Permission("sydalix.game-mode.creative")
  @Async
  public Response onGameModeCreative() {
    // No target argument means the caller from the command context is changed.
    gameModeService.setCreative(ModPlayerContext.getOnlinePlayer());
    return ResponseFactory.success(I18n.getLabel("game-mode.changed.creative"));
  }

  /**
   * Acting on another player needs the shared change-other permission instead of the
   * creative-specific one.
   */
  @Command
  @Permission("sydalix.game-mode.change-other")
  @Async
  public Response onGameModeCreative(@Arg(name = "ign", suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) String ign) {
    // Resolves the typed name, then requires the online form, since the game mode service takes
    // only online players.
    CorePlayer player = playerService.retrievePlayerByIgn(ign);
    gameModeService.setCreative(player.require(OnlinePlayer.class));
    // The target is notified after the mode is set, and the caller's message uses the stored name
    // from getIgn, not the raw argument.
    player.sendMessage(I18n.getLabel("game-mode.changed-by.creative"));
    return ResponseFactory.success(I18n.getLabel("game-mode.changed-other.creative", player.getIgn()));
  }
}
