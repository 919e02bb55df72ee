/*
 * Lookup of the starting rank and of the rank that matches an XP amount.
 */
package com.sydalix.core.rank;

public interface RankSession {

    Rank getFirstRank();

    Rank getRankForXp(int xp);
}
