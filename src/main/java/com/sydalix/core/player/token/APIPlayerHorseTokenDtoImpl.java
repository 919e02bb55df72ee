/*
 * View of the horse creation token balance; the balance is read from the accessor on each call,
 * and deposits go through giveHorseCreateTokens.
 */
package com.sydalix.core.player.token;

public class APIPlayerHorseTokenDtoImpl extends APIPlayerTokenDtoImpl {

    APIPlayerHorseTokenDtoImpl(PlayerTokenAccessor playerTokenAccessor) {
        super(playerTokenAccessor);
    }

    @Override
    public int getBalance() {
        return playerTokenAccessor.getHorseCreateTokenCount();
    }

    @Override
    public void deposit(int amount) {
        playerTokenAccessor.giveHorseCreateTokens(amount);
    }
    
}
