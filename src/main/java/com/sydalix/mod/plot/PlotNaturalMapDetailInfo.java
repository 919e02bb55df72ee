/*
 * Carries a natural plot's areas, its spawn point and the viewer's position for a map.
 */
package com.sydalix.mod.plot;

import com.sydalix.common.coordinate.Area2D;
import com.sydalix.common.coordinate.Point2D;

import java.util.List;

public record PlotNaturalMapDetailInfo(List<Area2D> areas, Point2D spawnPoint, Point2D playerLocation) { }
