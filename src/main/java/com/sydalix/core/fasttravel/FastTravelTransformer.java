/*
 * Turns fast-travel points and groups into the small info records; the group form also formats the
 * cost with EconomyUtilities, so callers get both values.
 */
package com.sydalix.core.fasttravel;

import com.sydalix.core.economy.EconomyUtilities;
import com.sydalix.core.fasttravel.group.FastTravelGroup;
import com.sydalix.core.fasttravel.point.FastTravelPoint;

import java.util.List;

public class FastTravelTransformer {

	public List<FastTravelPointInfo> toInfoList(List<FastTravelPoint> fastTravelPoints) {
		return fastTravelPoints.stream()
				.map(this::toInfo)
				.toList();
	}

	public FastTravelPointInfo toInfo(FastTravelPoint fastTravelPoint) {
		return new FastTravelPointInfo(fastTravelPoint.getId(), fastTravelPoint.getName());
	}

	public FastTravelGroupInfo toInfo(FastTravelGroup fastTravelGroup) {
		// The cost getter is read twice, once raw and once for the formatted string.
		return new FastTravelGroupInfo(fastTravelGroup.getId(), fastTravelGroup.getName(), fastTravelGroup.getCost(),
				EconomyUtilities.formatCurrency(fastTravelGroup.getCost()));
	}
}
