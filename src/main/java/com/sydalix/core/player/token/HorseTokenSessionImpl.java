/*
 * Changes a player's horse creation token balance: each method rejects a negative amount, reads
 * the current count through the player's token accessor, writes the new count onto the core player
 * and then saves it.
 */
package com.sydalix.core.player.token;

import static com.sydalix.common.i18n.I18n.getLabel;

import com.sydalix.base.database.TransactionManagement;
import com.sydalix.core.player.ECPlayer;

@TransactionManagement
public class HorseTokenSessionImpl implements HorseTokenSession {

  @Override
  public void depositHorseCreateTokens(ECPlayer player, int amount) {
    if (amount < 0) {
      throw new IllegalArgumentException(getLabel("common.zero-or-greater"));
    }

    int currentBalance = player.getTokens().getHorseCreateTokenCount();
    int newBalance = currentBalance + amount;
    player.getCorePlayer().setHorseCreateTokens(newBalance);
    player.getCorePlayer().save();
  }

  @Override
  public void withdrawHorseCreateTokens(ECPlayer player, int amount)
      throws NotEnoughTokensException {
    if (amount < 0) {
      throw new IllegalArgumentException(getLabel("common.zero-or-greater"));
    }

    int currentBalance = player.getTokens().getHorseCreateTokenCount();
    // This check runs before any write, so a failed withdrawal leaves the balance unchanged: with
    // 3 tokens, withdrawing 5 throws, while withdrawing 3 leaves 0.
    if (currentBalance < amount) {
      throw new NotEnoughTokensException(getLabel("horse.tokens.create.not-enough"));
    }

    int newBalance = currentBalance - amount;
    player.getCorePlayer().setHorseCreateTokens(newBalance);
    player.getCorePlayer().save();
  }
}
