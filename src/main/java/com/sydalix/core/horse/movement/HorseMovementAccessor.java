/*
 * Records a horse's positions, spaced more than two minutes apart, into a HorseMovementContainer
 * and derives movement statistics from them. The index measures how widely the samples spread in x
 * and z, and distance sums the path length. Both can be limited to a recent window by turning a
 * duration into a cutoff time.
 */
package com.sydalix.core.horse.movement;

import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

public class HorseMovementAccessor extends AbstractHorseAccessor {

	private final HorseMovementContainer container = new HorseMovementContainer();
	/**
	 * Epoch milliseconds of the last stored coordinate; 0 until the first one is stored.
	 */
	private long lastMovementRecord = 0;

	public HorseMovementAccessor(EQHorse horse) {
		super(horse);
	}

	public void addMovementCoordinate(Coordinate coordinate) {
		// A coordinate is stored only if more than two minutes have passed since the last stored
		// one, which slows how fast the 100-entry container fills.
		if (DateUtils.minutesSince(lastMovementRecord) > 2) {
			container.addMovement(coordinate);
			lastMovementRecord = System.currentTimeMillis();
		}
	}

	public Optional<Double> getMovementIndex() {
		List<Coordinate> movements = container.getAllMovements();
		return getIndexFromCoordinates(movements);
	}

	public Optional<Double> getMovementIndexFromPastDuration(Duration duration) {
		// The duration is negated before the offset, so the cutoff lies that far before the offset
		// base rather than after it.
		List<Coordinate> movements = container.getMovementsSince(DateUtils.futureDurationOffset(duration.negated()).getTime());
		return getIndexFromCoordinates(movements);
	}

	private Optional<Double> getIndexFromCoordinates(List<Coordinate> movements) {
		// Fewer than 50 samples gives no index, and the container holds at most 100.
		if (movements.size() < 50) {
			return Optional.empty();
		}

		List<Double> xValues = movements.stream().mapToDouble(Coordinate::x).boxed().toList();
		List<Double> zValues = movements.stream().mapToDouble(Coordinate::z).boxed().toList();

		double x1 = xValues.stream().min(Double::compare).orElseThrow();
		double x2 = xValues.stream().max(Double::compare).orElseThrow();

		double z1 = zValues.stream().min(Double::compare).orElseThrow();
		double z2 = zValues.stream().max(Double::compare).orElseThrow();

		double dx = x2 - x1;
		double dz = z2 - z1;

		// The index is the mean of the x and z ranges, and height is ignored. For example, x
		// spanning 10 to 30 and z spanning 5 to 15 gives (20 + 10) / 2 = 15.
		return Optional.of((dx + dz) / 2d);
	}

	public double getDistance() {
		return container.getDistance();
	}

	public double getDistanceFromPastDuration(Duration duration) {
		return container.getDistanceSince(DateUtils.futureDurationOffset(duration.negated()).getTime());
	}

}
