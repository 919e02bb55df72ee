/*
 * Immutable summary of a plot and its owning players, for display.
 */
package com.sydalix.core.plot;

import com.sydalix.core.player.PlayerSimple;

import java.util.List;
import java.util.stream.Collectors;

public record PlotInfo(int id, String name, PlotType type, List<PlayerSimple> owners) {

    /**
     * Joins the owners' ign values with ", ": owners A and B give "A, B"; an empty owner list
     * gives "".
     */
    public String ownersDisplay() {
        return owners.stream().map(PlayerSimple::ign)
                .collect(Collectors.joining(", "));
    }
}
