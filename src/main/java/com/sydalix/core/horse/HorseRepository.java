/*
 * Repository of EQHorse records keyed by Integer, backed by the injected horse database, with
 * updates disallowed and an index on owner id. The owner queries read that index, keep only horses
 * owned by a player, and then split them into living or dead. findAllLivingHorses applies both the
 * player-owned and not-dead conditions across the whole repository.
 */
package com.sydalix.core.horse;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositoryUpdatePolicy;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

public class HorseRepository extends Repository<EQHorse, Integer> {

    @Service
    private HorseDatabase horseDatabase;

    @Override
    protected RepositoryDatasource<EQHorse, Integer> getDatasource() {
        return horseDatabase;
    }

    @Override
    protected RepositoryUpdatePolicy updatePolicy() {
        return RepositoryUpdatePolicy.UPDATE_NOT_ALLOWED;
    }

    @Override
    protected Function<EQHorse, Object> getIndexFunction() {
        return EQHorse::getOwnerId;
    }

    public List<EQHorse> findHorsesByOwner(int ownerId) {
        // The isOwnedByPlayer filter drops horses that share the owner id but are not
        // player-owned; Stream.toList returns an unmodifiable list.
        return findListByIndexKey(ownerId).stream().filter(EQHorse::isOwnedByPlayer).toList();
    }

    public List<EQHorse> findLivingHorsesByOwner(int ownerId) {
        return findHorsesByOwner(ownerId).stream()
                .filter(Predicate.not(EQHorse::isDead)).toList();
    }

    public List<EQHorse> findDeadHorsesByOwner(int ownerId) {
        return findHorsesByOwner(ownerId).stream()
                .filter(EQHorse::isDead).toList();
    }

    public List<EQHorse> findAllLivingHorses() {
        return findListByPredicates(
                Predicate.not(EQHorse::isDead),
                EQHorse::isOwnedByPlayer
        );
    }
}
