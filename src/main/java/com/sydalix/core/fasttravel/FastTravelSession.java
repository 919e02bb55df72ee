/*
 * Declares how to list the fast-travel points a player may reach from a given current point.
 */
package com.sydalix.core.fasttravel;

import com.sydalix.core.fasttravel.point.FastTravelPoint;
import com.sydalix.core.player.ECPlayer;

import java.util.List;

public interface FastTravelSession {

	List<FastTravelPoint> retrieveAvailablePointsForPlayer(ECPlayer player, FastTravelPoint currentPoint);
}
