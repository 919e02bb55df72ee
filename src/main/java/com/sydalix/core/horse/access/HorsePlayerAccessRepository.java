/*
 * Repository of access entries backed by HorsePlayerAccessDatabase, keyed by HorsePlayerAccessKey
 * and indexed by horse id.
 */
package com.sydalix.core.horse.access;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class HorsePlayerAccessRepository extends Repository<HorsePlayerAccess, HorsePlayerAccessKey> {

	@Service
	private HorsePlayerAccessDatabase horsePlayerAccessDatabase;

	@Override
	protected RepositoryDatasource<HorsePlayerAccess, HorsePlayerAccessKey> getDatasource() {
		return horsePlayerAccessDatabase;
	}

	@Override
	protected Function<HorsePlayerAccess, Object> getIndexFunction() {
		// The horse id index is what findAllByHorse looks up, so changing this function changes
		// that query's meaning.
		return HorsePlayerAccess::getHorseId;
	}

	public Optional<HorsePlayerAccess> findByHorseAndPlayer(int horseId, int playerId) {
		return findByKeyIfExists(new HorsePlayerAccessKey(horseId, playerId));
	}

	public List<HorsePlayerAccess> findAllByHorse(int horseId) {
		return findListByIndexKey(horseId);
	}

	public List<HorsePlayerAccess> findAllByPlayer(int playerId) {
		// Player lookups go through a predicate rather than the index, because the index holds
		// only horse ids.
		return findListByPredicates(a -> a.getPlayerId() == playerId);
	}

}
