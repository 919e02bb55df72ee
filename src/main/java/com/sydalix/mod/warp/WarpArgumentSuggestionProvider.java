/*
 * Supplies argument suggestions for the warp command: every stored warp name from the repository,
 * in stream order, for whichever player asks.
 */
package com.sydalix.mod.warp;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.warp.Warp;
import com.sydalix.core.warp.WarpRepository;
import com.sydalix.mod.command.argproviders.ArgumentSuggestionProvider;

import java.util.List;

public class WarpArgumentSuggestionProvider implements ArgumentSuggestionProvider {

    @Service
    private WarpRepository warpRepository;

    @Override
    public List<String> buildArgumentList(ECPlayer player) {
        return warpRepository.streamAll().map(Warp::getName).toList();
    }

}
