/*
 * Suggests auto-complete values for commands by returning the given player's horse names, taken
 * straight from the horse service.
 */
package com.sydalix.mod.horse;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.command.argproviders.ArgumentSuggestionProvider;

import java.util.List;

/**
 * Provides auto-complete for horse names using commands
 */
public class HorseNameArgumentProvider implements ArgumentSuggestionProvider {
    @Service
    private HorseService horseService;

    @Override
    public List<String> buildArgumentList(ECPlayer player) {
        return horseService.getPlayersHorseNames(player);
    }
}
