/*
 * Gives API callers access to a player's XP by passing each operation to a
 * PlayerProgressionAccessor. It keeps no XP value of its own.
 */
package com.sydalix.core.player.xp;

import com.sydalix.api.common.APIPlayerXpDto;
import com.sydalix.core.player.progression.PlayerProgressionAccessor;

public class APIPlayerXpDtoImpl implements APIPlayerXpDto {

    private final PlayerProgressionAccessor playerProgressionAccessor;

    public APIPlayerXpDtoImpl(PlayerProgressionAccessor playerProgressionAccessor) {
        this.playerProgressionAccessor = playerProgressionAccessor;
    }

    @Override
    public void give(int xp) {
        this.playerProgressionAccessor.giveXp(xp);
    }

    @Override
    public void take(int xp) {
        this.playerProgressionAccessor.takeXp(xp);
    }

    @Override
    public int getValue() {
        return this.playerProgressionAccessor.getXp();
    }

    @Override
    public boolean has(int value) {
        return this.playerProgressionAccessor.hasXp(value);
    }

    @Override
    public String toString() {
        // Reads the current value through the accessor on every call, so the text shows the XP at
        // that moment, for example "150xp".
        return getValue() + "xp";
    }
}
