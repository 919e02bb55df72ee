/*
 * Reads one player's faction, rank and xp through PlayerFactionAccessor on each call, converting
 * faction and rank to API DTOs with the shared FactionTransformer; xp is returned as a wrapper
 * bound to the same accessor.
 */
package com.sydalix.core.player.faction;

import com.sydalix.api.common.APIFactionDto;
import com.sydalix.api.common.APIFactionRankDto;
import com.sydalix.api.common.APIPlayerFactionMembershipDto;
import com.sydalix.api.common.APIPlayerFactionXpDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.faction.Faction;
import com.sydalix.core.faction.FactionRank;
import com.sydalix.core.faction.FactionTransformer;

import java.util.Optional;

/**
 * API implementation of the rank, membership, and xp of a certain player.
 * 
 */
public class APIPlayerFactionMembershipDtoImpl implements APIPlayerFactionMembershipDto {

	private final PlayerFactionAccessor playerFactionAccessor;

	@Service
	private static FactionTransformer factionTransformer;

	public APIPlayerFactionMembershipDtoImpl(PlayerFactionAccessor playerFactionAccessor) {
		this.playerFactionAccessor = playerFactionAccessor;
	}

	@Override
	public APIFactionDto getFaction() {
		Optional<Faction> faction = playerFactionAccessor.getFaction();
		// Throws NoSuchElementException when the accessor reports no faction, such as after the
		// player has left since this object was created.
		return factionTransformer.toDto(faction.orElseThrow());
	}

	@Override
	public APIFactionRankDto getRank() {
		Optional<FactionRank> rank = playerFactionAccessor.getRank();
		// Same rule for the rank, which is empty whenever the player has no faction.
		return factionTransformer.toDto(rank.orElseThrow());
	}

	@Override
	public APIPlayerFactionXpDto getXp() {
		return new APIPlayerFactionXpDtoImpl(playerFactionAccessor);
	}

	/**
	 * Returns the toString of the faction DTO.
	 */
	@Override
	public String toString() {
		return getFaction().toString();
	}

}
