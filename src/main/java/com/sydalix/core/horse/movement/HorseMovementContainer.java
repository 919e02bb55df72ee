/*
 * Keeps a horse's latest 100 coordinates, keyed by the millisecond each was added, guarded by a
 * StampedLock. Readers copy a snapshot under the read lock. Distance queries take such a snapshot
 * and sum the straight-line steps between consecutive coordinates.
 */
package com.sydalix.core.horse.movement;

import com.sydalix.common.coordinate.Coordinate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.StampedLock;

public class HorseMovementContainer {

	private static final int MAX_SIZE = 100;

	/**
	 * In this access-ordered map, removeEldestEntry drops the eldest entry once size exceeds 100.
	 * Entries are only added with put under fresh time keys, so the order stays the same as
	 * insertion order.
	 */
	private final Map<Long, Coordinate> movements = new LinkedHashMap<>(MAX_SIZE, 0.75f, true) {
		@Override
		protected boolean removeEldestEntry(Map.Entry<Long, Coordinate> eldest) {
			return size() > HorseMovementContainer.MAX_SIZE;
		}
	};
	private final StampedLock lock = new StampedLock();

	public void addMovement(Coordinate coordinate) {
		long stamp = lock.writeLock();
		try {
			// Two adds in the same millisecond share a key, so the later coordinate replaces the
			// earlier one.
			this.movements.put(System.currentTimeMillis(), coordinate);
		} finally {
			lock.unlockWrite(stamp);
		}
	}

	public List<Coordinate> getAllMovements() {
		long stamp = lock.readLock();
		try {
			// Copied so callers can iterate after the read lock is released.
			return new ArrayList<>(movements.values());
		} finally {
			lock.unlockRead(stamp);
		}
	}

	public List<Coordinate> getMovementsSince(long timeStamp) {
		long stamp = lock.readLock();
		try {
			// toList builds the list before the finally block unlocks, so the filter runs while
			// the read lock is held.
			return movements.entrySet().stream()
				.filter(e -> e.getKey() >= timeStamp)
				.map(Map.Entry::getValue)
				.toList();
		} finally {
			lock.unlockRead(stamp);
		}
	}

	public double getDistance() {
		return countDistance(getAllMovements());
	}

	public double getDistanceSince(long timeStamp) {
		List<Coordinate> validMovements = getMovementsSince(timeStamp);
		return countDistance(validMovements);
	}

	/**
	 * Sums the distances between neighbouring points in map order. For example, points at 0, 3 and
	 * 7 along one axis give 3 + 4 = 7; zero or one point gives 0.
	 */
	private double countDistance(List<Coordinate> coordinates) {
		double total = 0d;
		Coordinate last = null;
		for (Coordinate coordinate : coordinates) {
			if (last != null) {
				total += last.distanceTo(coordinate);
			}
			last = coordinate;
		}
		return total;
	}

}
