/*
 * View of the nickname token balance; the balance is read from the accessor on each call, and
 * deposits go through giveNicknameTokens.
 */
package com.sydalix.core.player.token;

public class APIPlayerNicknameTokenDtoImpl extends APIPlayerTokenDtoImpl {

    APIPlayerNicknameTokenDtoImpl(PlayerTokenAccessor playerTokenAccessor) {
        super(playerTokenAccessor);
    }

    @Override
    public int getBalance() {
        return playerTokenAccessor.getNicknameTokenCount();
    }

    @Override
    public void deposit(int amount) {
        playerTokenAccessor.giveNicknameTokens(amount);
    }
    
}
