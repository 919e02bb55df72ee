package com.sydalix.mod.command.argproviders;

import com.sydalix.core.player.ECPlayer;

import java.util.Collections;
import java.util.List;

/**
 * Interface that allows custom logic for generating suggested autocomplete values for player arguments.
 */
public interface ArgumentSuggestionProvider {
    
    /**
     * The calling player is passed in so a provider can tailor suggestions; the shown providers
     * ignore it.
     */
    List<String> buildArgumentList(ECPlayer player);

    /**
     * Fallback provider for arguments that should offer no autocomplete values.
     */
    class BlankSuggestionProvider implements ArgumentSuggestionProvider {
        @Override
        public List<String> buildArgumentList(final ECPlayer player) {
            return Collections.emptyList();
        }
    }

}
