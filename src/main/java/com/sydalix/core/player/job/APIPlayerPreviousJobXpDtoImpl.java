/*
 * Fixed XP value captured at construction; reads return it unchanged, and giving XP always throws
 * UnsupportedOperationException.
 */
package com.sydalix.core.player.job;

import com.sydalix.api.common.APIPlayerJobXpDto;

public class APIPlayerPreviousJobXpDtoImpl implements APIPlayerJobXpDto {

    private final Integer xp;

    public APIPlayerPreviousJobXpDtoImpl(final Integer xp) {
        this.xp = xp;
    }

    @Override
    public Integer getValue() {
        return xp;
    }

    @Override
    public void give(final Integer amount) {
        throw new UnsupportedOperationException("Cannot give XP to a job a player is not in");
    }

}
