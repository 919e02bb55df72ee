/*
 * Exposes a player's honor through the API interface by forwarding each call to the wrapped honor
 * accessor, so reads come from the player and writes go through the honor session.
 */
package com.sydalix.core.player.honor;

import com.sydalix.api.common.APIPlayerHonorDto;

public class APIPlayerHonorDtoImpl implements APIPlayerHonorDto {

    private final PlayerHonorAccessor playerHonorAccessor;

    public APIPlayerHonorDtoImpl(PlayerHonorAccessor playerHonorAccessor) {
        this.playerHonorAccessor = playerHonorAccessor;
    }

    @Override
    public int getValue() {
        return this.playerHonorAccessor.getValue();
    }

    @Override
    public void setValue(int value) {
        this.playerHonorAccessor.setValue(value);
    }

    @Override
    public void increase(int amount) {
        this.playerHonorAccessor.increase(amount);
    }

    @Override
    public void decrease(int amount) {
        this.playerHonorAccessor.decrease(amount);
    }

    /**
     * Prints just the number, e.g. honor 42 gives "42".
     */
    @Override
    public String toString() {
        return getValue() + "";
    }
}
