/*
 * Checked exception thrown when a withdrawal is larger than the current token balance.
 */
package com.sydalix.core.player.token;

public class NotEnoughTokensException extends Exception {

  public NotEnoughTokensException(String message) {
    super(message);
  }
}
