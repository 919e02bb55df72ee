/*
 * Records that one player has access to one horse and when it was granted, keyed by the horse and
 * player pair. The timestamp is not part of the key, equality or hash, so each horse-player pair
 * maps to one entry.
 */
package com.sydalix.core.horse.access;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * Access that a player was given to a horse, and when.
 */
public class HorsePlayerAccess implements RepositoryEntity<HorsePlayerAccessKey> {

	private final int horseId;
	private final int playerId;
	private final long accessTimeStamp;

	public HorsePlayerAccess(int horseId, int playerId, long accessTimeStamp) {
		this.horseId = horseId;
		this.playerId = playerId;
		this.accessTimeStamp = accessTimeStamp;
	}

	@Override
	public HorsePlayerAccessKey getKey() {
		// Builds a fresh key object from the two ids on every call.
		return new HorsePlayerAccessKey(horseId, playerId);
	}

	public int getHorseId() {
		return horseId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public long getAccessTimeStamp() {
		return accessTimeStamp;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		HorsePlayerAccess that = (HorsePlayerAccess) o;
		// Two grants for horse 4 and player 9 are equal even if their timestamps differ.
		return horseId == that.horseId && playerId == that.playerId;
	}

	@Override
	public int hashCode() {
		return Objects.hash(horseId, playerId);
	}
}
