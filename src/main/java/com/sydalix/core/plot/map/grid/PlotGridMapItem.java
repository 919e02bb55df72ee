/*
 * Carries one grid plot for a map view: its id, its grid coordinates and its display category.
 */
package com.sydalix.core.plot.map.grid;

import com.sydalix.core.plot.PlotCoordinate;
import com.sydalix.core.plot.map.PlotMapItemType;

import java.util.List;

public record PlotGridMapItem(int plotId, List<PlotCoordinate> coordinates, PlotMapItemType type) {

}
