package com.sydalix.core.plot.map.natural;

import com.sydalix.common.coordinate.Area2D;

import java.util.List;

/**
 * A natural plot as displayed on the map.
 * @param areas A list of areas represents this plot's location.
 * @param name The name of the plot.
 * @param ownedByViewer True if the viewer (the player looking at the map) is an owner.
 * @param accessibleByViewer True if the viewer is an owner or has access.
 */
public record PlotNaturalMapItem(List<Area2D> areas, String name, boolean ownedByViewer, boolean accessibleByViewer) {

}
