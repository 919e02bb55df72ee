/*
 * Declares rank lookups for a player: the current rank, and an optional count of XP left before
 * the next rank.
 */
package com.sydalix.core.player.rank;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.rank.Rank;

import java.util.Optional;

public interface PlayerRankSession {
    Optional<Integer> getXpUntilNextRank(ECPlayer player);

    Rank getRankForPlayer(ECPlayer player);
}
