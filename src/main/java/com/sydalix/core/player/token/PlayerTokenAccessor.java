package com.sydalix.core.player.token;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.nickname.NicknameSession;

/**
 * Token view of one core player; reads come straight off the player, changes go through the
 * sessions.
 */
public class PlayerTokenAccessor extends AbstractPlayerAccessor {
  //--------------------------------------------------------------------------------------------------------------------
  // Services

  @Service
  private static HorseTokenSession horseTokenSession;

  @Service
  private static NicknameSession nicknameSession;

  //--------------------------------------------------------------------------------------------------------------------
  // Public Methods

  /**
   * Create a new PlayerTokenAccessor instance.
   *
   * @param player player to retrieve token information for
   */
  public PlayerTokenAccessor(CorePlayer player) {
    super(player);
  }

  /**
   * Retrieve the amount of horse creation tokens owned by the player.
   *
   * @return balance of owned horse create tokens
   */
  public int getHorseCreateTokenCount() {
    // Reads the in-memory player field directly, so it reflects unsaved changes made by the
    // session.
    return player.getHorseCreateTokens();
  }

  /**
   * Add an additional amount of horse creation tokens to the player's account.
   *
   * @param amount amount of new tokens to add to the player's account
   * @throws IllegalArgumentException amount is less than 0
   */
  public void giveHorseCreateTokens(int amount) {
    // Delegating keeps the negative check and the save in one place.
    horseTokenSession.depositHorseCreateTokens(player, amount);
  }

  /**
   * Remove an amount of horse creation tokens from the player's account.
   *
   * @param amount amount of tokens to remove from the player's account
   * @throws NotEnoughTokensException  not enough tokens to remove
   * @throws IllegalArgumentException amount is less than 0
   */
  public void takeHorseCreateTokens(int amount)
      throws NotEnoughTokensException {
    // On failure the exception propagates with the balance untouched.
    horseTokenSession.withdrawHorseCreateTokens(player, amount);
  }

  /**
   * Retrieve the amount of nickname tokens owned by the player
   *
   * @return balance of owned nickname tokens
   */
  public int getNicknameTokenCount() {
    return player.getNicknameTokens();
  }

  /**
   * Add an additional amount of nickname tokens to player's account
   *
   * @param amount amount of nickname tokens to add to the player's account
   */
  public void giveNicknameTokens(int amount) {
    // Validation and saving of nickname tokens belong to the nickname session.
    nicknameSession.giveNicknameTokensToPlayer(player, amount);
  }
}
