/*
 * Defines how map data is built for one natural plot as seen by a given player.
 */
package com.sydalix.mod.plot;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.plot.NaturalPlot;

public interface PlotNaturalMapSession {

    PlotNaturalMapDetailInfo retrieveMapDataForPlot(NaturalPlot plot, ECPlayer viewingPlayer);

}
