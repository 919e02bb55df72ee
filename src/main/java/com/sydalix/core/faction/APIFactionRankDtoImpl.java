/*
 * Exposes a FactionRank through APIFactionRankDto by forwarding id, name and description to the
 * wrapped rank; getRank returns the rank itself for FactionTransformer.fromDto.
 */
package com.sydalix.core.faction;

import com.sydalix.api.common.APIFactionRankDto;

public class APIFactionRankDtoImpl implements APIFactionRankDto {

	private final FactionRank rank;

	public APIFactionRankDtoImpl(FactionRank rank) {
		this.rank = rank;
	}

	@Override
	public int getId() {
		return rank.getId();
	}

	@Override
	public String getName() {
		return rank.getName();
	}

	@Override
	public String getDescription() {
		return rank.getDescription();
	}

	public FactionRank getRank() {
		return rank;
	}

	@Override
	public String toString() {
		return getName();
	}
}
