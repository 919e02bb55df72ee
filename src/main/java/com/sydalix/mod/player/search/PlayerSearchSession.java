/*
 * Contract for fetching one numbered page of players matching a request, as seen by a given
 * searcher.
 */
package com.sydalix.mod.player.search;

import com.sydalix.core.player.ECPlayer;

public interface PlayerSearchSession {
    PlayerSearchPage searchPlayers(ECPlayer player, PlayerSearchRequest searchRequest, int pageNumber);
}
