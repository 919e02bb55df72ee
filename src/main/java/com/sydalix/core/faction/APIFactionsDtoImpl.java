/*
 * Presents factions as a map from identifier to DTO: get looks the key up in the repository's
 * identifier index and wraps any hit through the transformer.
 */
package com.sydalix.core.faction;

import com.sydalix.api.common.APIFactionDto;
import com.sydalix.api.common.APIFactionsDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;

import java.util.Optional;

public class APIFactionsDtoImpl extends MapAdapter<String, APIFactionDto> implements APIFactionsDto {

	@Service
	private static FactionRepository factionRepository;
	@Service
	private static FactionTransformer factionTransformer;

	@Override
	public APIFactionDto get(Object key) {
		// A null key throws NullPointerException here; an unknown identifier yields null, as
		// Map.get does.
		Optional<Faction> faction = factionRepository.findByIdentifier(key.toString());
		return faction.map(factionTransformer::toDto).orElse(null);
	}
}
