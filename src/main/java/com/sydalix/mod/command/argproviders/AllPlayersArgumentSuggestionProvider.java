/*
 * Builds autocomplete suggestions from every player the injected repository can stream, not only
 * those online; the player argument is ignored, so all callers get the same list.
 */
package com.sydalix.mod.command.argproviders;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;

import java.util.List;

/**
 * Argument provider that supplies the IGNs of all known players.
 */
public class AllPlayersArgumentSuggestionProvider implements ArgumentSuggestionProvider {

    @Service
    private PlayerRepository playerRepository;

    @Override
    public List<String> buildArgumentList(final ECPlayer player) {
        // Maps each streamed player to its IGN; Stream.toList returns an unmodifiable list.
        return playerRepository
                .streamAll()
                .map(CorePlayer::getIgn)
                .toList();
    }

}
