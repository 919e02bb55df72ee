package com.sydalix.mod.gamemode;

import com.sydalix.mod.player.OnlinePlayer;

import net.minecraft.world.level.GameType;

/**
 * Reads or switches a player's vanilla GameType; each setter targets one fixed mode.
 */
public interface GameModeService {

  /**
   * Gets the players Vanilla {@link GameType}
   *
   * @param player The player to get the game type from
   */
  GameType getPlayersGameMode(OnlinePlayer player);

  /**
   * Sets the players game mode to creative
   *
   * @param player The player to set the game mode of
   */
  void setCreative(OnlinePlayer player);

  /**
   * Sets the players game mode to survival
   *
   * @param player The player to set the game mode of
   */
  void setSurvival(OnlinePlayer player);

  /**
   * Sets the players game mode to adventure
   *
   * @param player The player to set the game mode of
   */
  void setAdventure(OnlinePlayer player);

  /**
   * Sets the players game mode to spectator
   *
   * @param player The player to set the game mode of
   */
  void setSpectator(OnlinePlayer player);
}
