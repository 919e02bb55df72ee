/*
 * Base for single-token views; each subclass chooses which balance the shared accessor backs, and
 * toString prints the current balance, so 5 prints as "5".
 */
package com.sydalix.core.player.token;

import com.sydalix.api.common.APIPlayerTokenDto;

public abstract class APIPlayerTokenDtoImpl implements APIPlayerTokenDto {

  final PlayerTokenAccessor playerTokenAccessor;

  APIPlayerTokenDtoImpl(PlayerTokenAccessor playerTokenAccessor) {
    this.playerTokenAccessor = playerTokenAccessor;
  }

  @Override
  public String toString() {
    return "" + this.getBalance();
  }
}
