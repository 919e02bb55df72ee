/*
 * Repository of horse-breed rows backed by HorseBreedDatabase and indexed by horse id, so all
 * breeds of one horse come from a single index lookup.
 */
package com.sydalix.core.horse.breed;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class HorseBreedRepository extends Repository<HorseBreed, HorseBreedKey> {
    @Service
    private HorseBreedDatabase horseBreedDatabase;

    @Override
    protected RepositoryDatasource<HorseBreed, HorseBreedKey> getDatasource() {
        return horseBreedDatabase;
    }

    @Override
    protected Function<HorseBreed, Object> getIndexFunction() {
        return HorseBreed::getHorseId;
    }

    public List<HorseBreed> findBreedsByHorse(int horseId) {
        return findListByIndexKey(horseId);
    }

    /**
     * Arguments come breed-first but the key is built horse-first, matching the field order of
     * HorseBreedKey.
     */
    public Optional<HorseBreed> findByBreedAndHorse(int breedId, int horseId) {
        return findByKeyIfExists(new HorseBreedKey(horseId, breedId));
    }
}
