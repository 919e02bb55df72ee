/*
 * Shared map from animation name to speed factor, guarded by a StampedLock: writers take the
 * exclusive lock and readers the shared one.
 */
package com.sydalix.mod.animation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.locks.StampedLock;

public class AnimationSpeedCache {
	private AnimationSpeedCache () {}

	private static final AnimationSpeedCache instance = new AnimationSpeedCache();

	public static AnimationSpeedCache getInstance() {
		return instance;
	}

	private final Map<String, Float> speedsMap = new HashMap<>();

	private final StampedLock lock = new StampedLock();

	public void setSpeed(String animation, float value) {
		long stamp = lock.writeLock();
		try {
			speedsMap.put(animation, value);
		} finally {
			lock.unlockWrite(stamp);
		}
	}

	public Optional<Float> getSpeed(String animation) {
		long stamp = lock.readLock();
		try {
			// An animation that was never set gives an empty Optional, not a default speed.
			return Optional.ofNullable(speedsMap.get(animation));
		} finally {
			lock.unlockRead(stamp);
		}
	}

	public Map<String, Float> getAll() {
		// Returns a read-only view backed by the live map, so later setSpeed calls show through
		// it.
		return Collections.unmodifiableMap(speedsMap);
	}

}
