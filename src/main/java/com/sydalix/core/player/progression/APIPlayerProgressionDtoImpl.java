/*
 * Exposes a player's progression to the public API by delegating to the progression accessor. XP
 * is wrapped around the accessor itself, the rank the accessor caches is read and wrapped, and the
 * distance to the next rank is passed through.
 */
package com.sydalix.core.player.progression;

import com.sydalix.api.common.APIPlayerProgressionDto;
import com.sydalix.api.common.APIPlayerXpDto;
import com.sydalix.api.common.APIRankDto;
import com.sydalix.core.player.xp.APIPlayerXpDtoImpl;
import com.sydalix.core.rank.APIRankDtoImpl;
import com.sydalix.core.rank.Rank;

public class APIPlayerProgressionDtoImpl implements APIPlayerProgressionDto {

    private final PlayerProgressionAccessor playerProgressionAccessor;

    public APIPlayerProgressionDtoImpl(PlayerProgressionAccessor playerProgressionAccessor) {
        this.playerProgressionAccessor = playerProgressionAccessor;
    }

    @Override
    public APIPlayerXpDto getXp() {
        // Each call creates a new XP view around the same accessor.
        return new APIPlayerXpDtoImpl(playerProgressionAccessor);
    }

    @Override
    public APIRankDto getRank() {
        Rank rank = playerProgressionAccessor.getRank();
        return new APIRankDtoImpl(rank);
    }

    @Override
    public Integer getXpUntilNextRank() {
        // Returns null when the accessor reports no next rank.
        return playerProgressionAccessor.getXpUntilNextRank().orElse(null);
    }
}
