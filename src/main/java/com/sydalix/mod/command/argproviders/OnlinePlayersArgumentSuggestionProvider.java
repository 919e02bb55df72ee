/*
 * Suggests the IGNs of players held in the OnlinePlayerCache singleton, ignoring which player is
 * asking.
 */
package com.sydalix.mod.command.argproviders;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;

import java.util.List;

/**
 * Argument provider that supplies the IGNs of all online players.
 */
public class OnlinePlayersArgumentSuggestionProvider implements ArgumentSuggestionProvider {

    private final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();

    @Override
    public List<String> buildArgumentList(final ECPlayer player) {
        // The cache is read on every call, so suggestions follow who is in the cache when
        // autocomplete runs rather than when this provider was built.
        return onlinePlayerCache.getAllPlayers()
                .stream()
                .map(ECPlayer::getIgn)
                .toList();
    }

}
