/*
 * Derives rank information from the core player's XP total, using an injected rank session and
 * rank repository held as instance fields.
 */
package com.sydalix.core.player.rank;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.rank.Rank;
import com.sydalix.core.rank.RankRepository;
import com.sydalix.core.rank.RankSession;

import java.util.Optional;

public class PlayerRankSessionImpl implements PlayerRankSession {
    @Service
    private RankSession rankSession;

    @Service
    private RankRepository rankRepository;

    @Override
    public Optional<Integer> getXpUntilNextRank(ECPlayer player) {
        return getXpUntilNextRank(player.getCorePlayer().getXp());
    }

    /**
     * Asks the repository for the rank after the current XP and subtracts the current XP from that
     * rank's threshold. For example, 250 XP with a next threshold of 400 yields 150. An empty
     * repository result stays an empty Optional.
     */
    private Optional<Integer> getXpUntilNextRank(int currentXp) {
        return rankRepository.getRankAfterXp(currentXp)
                .map(rank -> rank.getXpThreshold() - currentXp);
    }

    @Override
    public Rank getRankForPlayer(ECPlayer player) {
        return rankSession.getRankForXp(player.getCorePlayer().getXp());
    }
}
