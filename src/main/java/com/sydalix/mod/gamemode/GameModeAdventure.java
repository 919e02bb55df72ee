/*
 * Puts a player into adventure mode, either the caller or another player named by in-game name,
 * through the shared game mode service, and answers the caller with a localized success message.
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

@Command("gma")
public class GameModeAdventure {

  @Service
  private GameModeService gameModeService;

  @Service
  private PlayerService playerService;

  @Command
  @Permission("sydalix.game-mode.adventure")
  @Async
  public Response onGameModeAdventure() {
    // The target here is the player who ran the command, taken from the command context.
    gameModeService.setAdventure(ModPlayerContext.getOnlinePlayer());
    return ResponseFactory.success(I18n.getLabel("game-mode.changed.adventure"));
  }

  /**
   * Changing someone else's mode uses the change-other permission shared by all four game-mode
   * commands, not the adventure-specific one.
   */
  @Command
  @Permission("sydalix.game-mode.change-other")
  @Async
  public Response onGameModeAdventure(@Arg(name = "ign", suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) String ign) {
    // The typed name is resolved to a player, whose online form is then required because the game
    // mode service only accepts online players.
    CorePlayer player = playerService.retrievePlayerByIgn(ign);
    gameModeService.setAdventure(player.require(OnlinePlayer.class));
    // The target is told only after the change; the caller's reply names the player by getIgn
    // rather than by the typed text.
    player.sendMessage(I18n.getLabel("game-mode.changed-by.adventure"));
    return ResponseFactory.success(I18n.getLabel("game-mode.changed-other.adventure", player.getIgn()));
  }
}
