/*
 * Gives breed-linked rows a cached Breed fetched by the subclass's getBreedId, aged against the
 * repository's time since last load.
 */
package com.sydalix.core.horse.breed;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.core.breed.Breed;
import com.sydalix.core.breed.BreedRepository;

public abstract class HorseBreedAdapter {
    @Service
    private static BreedRepository breedRepository;

    /**
     * The method reference reads breedRepository when each instance is built, so it must be
     * injected before any subclass is constructed, or construction throws NullPointerException.
     */
    private final CachedValue<Breed> breed = CachedValue.build(() ->
                    breedRepository.findByKey(getBreedId()))
            .expiredIfOlderThanDuration(breedRepository::getDurationSinceLastLoad)
            .complete();

    public abstract int getBreedId();
    public final Breed getBreed() {
        return breed.get();
    }
}
