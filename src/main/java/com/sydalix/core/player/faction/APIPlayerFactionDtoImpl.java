/*
 * Adapts the scripting API for one player's faction onto PlayerFactionAccessor; setting converts
 * the API faction DTO to a Faction through the shared FactionTransformer, and removing leaves the
 * current faction.
 */
package com.sydalix.core.player.faction;

import com.sydalix.api.common.APIFactionDto;
import com.sydalix.api.common.APIPlayerFactionDto;
import com.sydalix.api.common.APIPlayerFactionMembershipDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.faction.Faction;
import com.sydalix.core.faction.FactionTransformer;

import java.util.Optional;

/**
 * API implementation of the player's factions. This gets the membership of, sets, or removes a player's faction.
 * 
 */
public class APIPlayerFactionDtoImpl implements APIPlayerFactionDto {

	private final PlayerFactionAccessor playerFactionAccessor;

	@Service
	private static FactionTransformer factionTransformer;

	public APIPlayerFactionDtoImpl(PlayerFactionAccessor playerFactionAccessor) {
		this.playerFactionAccessor = playerFactionAccessor;
	}

	@Override
	public APIPlayerFactionMembershipDto getMembership() {
		Optional<Faction> faction = playerFactionAccessor.getFaction();
		// A membership object is made only when the accessor reports a faction; it reads through
		// the same accessor on every call, so it reflects later changes.
		if (faction.isPresent()) return new APIPlayerFactionMembershipDtoImpl(playerFactionAccessor);
		else return null;
	}

	@Override
	public void set(APIFactionDto faction) {
		Faction f = factionTransformer.fromDto(faction);
		playerFactionAccessor.setFaction(f);
	}

	@Override
	public void remove() {
		playerFactionAccessor.leaveFaction();
	}

	@Override
	public String toString() {
		// Returns the toString of the membership DTO.
		return String.valueOf(getMembership());
	}

}
