/*
 * Exposes a player's leaderboards as a map keyed by leaderboard identifier. Each lookup builds a
 * fresh per-board DTO that shares this player's accessor.
 */
package com.sydalix.core.player.leaderboard;

import com.sydalix.api.common.APIPlayerLeaderboardDto;
import com.sydalix.api.common.APIPlayerLeaderboardsDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.leaderboard.Leaderboard;
import com.sydalix.core.leaderboard.LeaderboardRepository;

import java.util.Optional;

public class APIPlayerLeaderboardsDtoImpl extends MapAdapter<String, APIPlayerLeaderboardDto> implements APIPlayerLeaderboardsDto {

    /**
     * Static, so one repository is shared by every instance of this class.
     */
    @Service
    private static LeaderboardRepository leaderboardRepository;

    private final PlayerLeaderboardAccessor playerLeaderboardAccessor;

    public APIPlayerLeaderboardsDtoImpl(PlayerLeaderboardAccessor playerLeaderboardAccessor) {
        this.playerLeaderboardAccessor = playerLeaderboardAccessor;
    }

    /**
     * The key's toString is used as the identifier. An unknown identifier makes orElseThrow throw
     * NoSuchElementException, and a null key throws on toString.
     */
    @Override
    public APIPlayerLeaderboardDto get(Object key) {
        Optional<Leaderboard> leaderboard = leaderboardRepository.findByIdentifier(key.toString());
        return new APIPlayerLeaderboardDtoImpl(leaderboard.orElseThrow(), playerLeaderboardAccessor);
    }
}
