/*
 * Live XP view for the player's current job: each read goes back to the accessor's cached value,
 * and giving XP delegates to the accessor.
 */
package com.sydalix.core.player.job;

import com.sydalix.api.common.APIPlayerJobXpDto;

public class APIPlayerCurrentJobXpDtoImpl implements APIPlayerJobXpDto {

    private final PlayerJobAccessor playerJobAccessor;

    public APIPlayerCurrentJobXpDtoImpl(final PlayerJobAccessor playerJobAccessor) {
        this.playerJobAccessor = playerJobAccessor;
    }

    @Override
    public Integer getValue() {
        // Reports 0 rather than empty when no XP value is found.
        return playerJobAccessor.getXp().orElse(0);
    }

    @Override
    public void give(final Integer amount) {
        playerJobAccessor.giveXp(amount);
    }

    @Override
    public String toString() {
        return getValue() + "";
    }

}
