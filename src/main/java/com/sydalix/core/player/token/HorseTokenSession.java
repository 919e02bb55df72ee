package com.sydalix.core.player.token;

import com.sydalix.core.player.ECPlayer;

/**
 * Adjusts a player's horse creation token balance and persists it.
 */
public interface HorseTokenSession {

  /**
   * Deposit additional horse creation tokens into the player's account.
   *
   * @param amount amount to increase player's horse creation tokens by
   * @param player player to deposit tokens into account for
   * @throws IllegalArgumentException amount is less than 0
   */
  void depositHorseCreateTokens(ECPlayer player, int amount);

  /**
   * Decrease player's horse creation tokens by a specified amount.
   *
   * @param amount amount to decrease player's horse creation tokens by
   * @param player player to withdraw tokens from
   * @throws NotEnoughTokensException not enough tokens to remove
   * @throws IllegalArgumentException amount is less than 0
   */
  void withdrawHorseCreateTokens(ECPlayer player, int amount)
      throws NotEnoughTokensException;
}
