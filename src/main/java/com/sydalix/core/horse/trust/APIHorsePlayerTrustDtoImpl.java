/*
 * Per-player trust view of one horse for the API, forwarding each call to the horse's trust
 * accessor with the player given at construction.
 */
package com.sydalix.core.horse.trust;

import com.sydalix.api.common.APIHorsePlayerTrustDto;
import com.sydalix.core.player.ECPlayer;

public class APIHorsePlayerTrustDtoImpl implements APIHorsePlayerTrustDto {
    private final HorseTrustAccessor horseTrustAccessor;
    private final ECPlayer player;

    public APIHorsePlayerTrustDtoImpl(HorseTrustAccessor horseTrustAccessor, ECPlayer player) {
        this.horseTrustAccessor = horseTrustAccessor;
        this.player = player;
    }

    @Override
    public int getValue() {
        return horseTrustAccessor.getValue(player);
    }

    @Override
    public String getLevel() {
        return horseTrustAccessor.getLevel(player).name();
    }

    /**
     * Increase and decrease pass the value through unchanged; the trust session rejects negatives
     * and ignores zero.
     */
    @Override
    public void increase(int value) {
        horseTrustAccessor.increase(player, value);
    }

    @Override
    public void decrease(int value) {
        horseTrustAccessor.decrease(player, value);
    }

    @Override
    public String toString() {
        return getLevel();
    }
}
