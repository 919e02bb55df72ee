/*
 * Contract for listing the grid plots around a coordinate, each one classified relative to the
 * viewing player.
 */
package com.sydalix.core.plot.map.grid;

import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.core.player.ECPlayer;

import java.util.List;

public interface PlotGridMapSession {

    List<PlotGridMapItem> retrieveSurroundingMapData(Coordinate coordinate, ECPlayer player);

}
