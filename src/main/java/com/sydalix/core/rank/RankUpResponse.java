/*
 * Result of an XP change: whether a rank-up happened, the rank, and the XP left to reach the next
 * rank.
 */
package com.sydalix.core.rank;

public record RankUpResponse(boolean rankUp, Rank rank, Integer xpToNextRank) {

    public boolean hasNextRank() {
        // Both null and -1 mean there is no next rank.
        return xpToNextRank != null && xpToNextRank != -1;
    }

    public static RankUpResponse rankedUp(final Rank rank, final Integer xpToNextRank) {
        return new RankUpResponse(true, rank, xpToNextRank);
    }

    public static RankUpResponse notRankedUp(final Rank rank, final Integer xpToNextRank) {
        return new RankUpResponse(false, rank, xpToNextRank);
    }
}
