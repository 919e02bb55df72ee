/*
 * Returns one page of plot listings for a player.
 */
package com.sydalix.mod.plot;

import com.sydalix.core.player.ECPlayer;

public interface PlotPageService {

    PlotPage retrievePlotPageForPlayer(ECPlayer player, int pageNumber);

}
