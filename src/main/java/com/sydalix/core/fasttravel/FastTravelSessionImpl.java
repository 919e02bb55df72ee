/*
 * Lists the destinations from a point: the members of its group, minus the point itself, keeping
 * only those that have no discovery requirement or whose required location the player has found.
 */
package com.sydalix.core.fasttravel;

import com.sydalix.cdi.Service;
import com.sydalix.core.fasttravel.point.FastTravelPoint;
import com.sydalix.core.fasttravel.point.FastTravelPointRepository;
import com.sydalix.core.player.ECPlayer;

import java.util.List;
import java.util.function.Predicate;

public class FastTravelSessionImpl implements FastTravelSession {

	@Service
	private FastTravelPointRepository fastTravelPointRepository;

	@Override
	public List<FastTravelPoint> retrieveAvailablePointsForPlayer(ECPlayer player, FastTravelPoint currentPoint) {
		List<FastTravelPoint> pointsInGroup = fastTravelPointRepository.findByGroup(currentPoint.getGroupId());
		return pointsInGroup
				.stream()
				.filter(Predicate.not(currentPoint::equals))
				.filter(p -> {
					// A null required location means the point is open to anyone in the group.
					if (p.getRequiredDiscoverLocationId() == null) {
						return true;
					}
					return player.getDiscoverLocations().hasPlayerFoundLocation(p.getRequiredDiscoverLocationId());
				})
				.toList();
	}
}
