/*
 * Builds one numbered page of a leaderboard's ranked entries.
 */
package com.sydalix.core.leaderboard;

public interface LeaderboardPageService {

    LeaderboardPage retrieveLeaderboardPage(int leaderboardId, int pageNumber);

}
