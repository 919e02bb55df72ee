/*
 * Caches factions by id with FactionDatabase as the source and indexes them by identifier for
 * findByIdentifier. onEntityUpdate copies each mutable field from a newly loaded faction into the
 * existing instance, so references already handed out, such as DTO wrappers, see the new values.
 */
package com.sydalix.core.faction;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositoryUpdatePolicy;
import com.sydalix.cdi.Service;

import java.util.Optional;
import java.util.function.Function;

public class FactionRepository extends Repository<Faction, Integer> {

	@Service
	private FactionDatabase factionDatabase;

	@Override
	protected RepositoryDatasource<Faction, Integer> getDatasource() {
		return factionDatabase;
	}

	@Override
	protected RepositoryUpdatePolicy updatePolicy() {
		return RepositoryUpdatePolicy.UPDATE;
	}

	@Override
	protected void onEntityUpdate(Faction existingEntity, Faction newEntity) {
		existingEntity.setName(newEntity.getName());
		existingEntity.setIdentifier(newEntity.getIdentifier());
		existingEntity.setDescription(newEntity.getDescription());
		existingEntity.setChatTag(newEntity.getChatTag());
		existingEntity.setColor(newEntity.getColor());
		existingEntity.setWelcomeMessage(newEntity.getWelcomeMessage());
		// The new ranks list replaces the old one whole, and those ranks point back to newEntity
		// rather than existingEntity.
		existingEntity.setFactionRanks(newEntity.getFactionRanks());
	}

	@Override
	protected Function<Faction, Object> getIndexFunction() {
		return Faction::getIdentifier;
	}

	public Optional<Faction> findByIdentifier(String identifier) {
		return findByIndexKeyIfExists(identifier);
	}
}
