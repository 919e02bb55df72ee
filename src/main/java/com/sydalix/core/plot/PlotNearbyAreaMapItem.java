/*
 * Groups 2D areas of one kind near a plot and flags whether they overlap.
 */
package com.sydalix.core.plot;

import com.sydalix.common.coordinate.Area2D;

import java.util.List;

public record PlotNearbyAreaMapItem(List<Area2D> areas, PlotNearbyAreaType type, boolean hasOverlap) {
}
