/*
 * Converts factions and ranks to and from their API DTOs; the reverse direction only unwraps this
 * package's own wrapper classes and rejects any other implementation, including null, with
 * IllegalArgumentException.
 */
package com.sydalix.core.faction;

import com.sydalix.api.common.APIFactionDto;
import com.sydalix.api.common.APIFactionRankDto;

public class FactionTransformer {

	public APIFactionDto toDto(Faction faction) {
		return new APIFactionDtoImpl(faction);
	}

	public Faction fromDto(APIFactionDto dto) {
		if (dto instanceof APIFactionDtoImpl dtoImpl) {
			return dtoImpl.getFaction();
		}
		throw new IllegalArgumentException("Invalid DTO");
	}

	public APIFactionRankDto toDto(FactionRank rank) {
		return new APIFactionRankDtoImpl(rank);
	}

	public FactionRank fromDto(APIFactionRankDto dto) {
		if (dto instanceof APIFactionRankDtoImpl dtoImpl) {
			return dtoImpl.getRank();
		}
		throw new IllegalArgumentException("Invalid DTO");
	}
}
