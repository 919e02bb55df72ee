/*
 * Repository of CharacterProfiles keyed by Integer id and filled from CharacterProfileDatabase. It
 * keeps a second index on the profile identifier.
 */
package com.sydalix.core.character;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.Optional;
import java.util.function.Function;

public class CharacterProfileRepository extends Repository<CharacterProfile, Integer> {

    @Service
    private CharacterProfileDatabase characterProfileDatabase;

    @Override
    protected RepositoryDatasource<CharacterProfile, Integer> getDatasource() {
        return characterProfileDatabase;
    }

    @Override
    protected Function<CharacterProfile, Object> getIndexFunction() {
        // Builds the secondary index, and findByIdentifier lookups only work because profiles are
        // indexed by this value.
        return CharacterProfile::getIdentifier;
    }

    public Optional<CharacterProfile> findByIdentifier(String identifier) {
        // Yields an empty Optional when no loaded profile has that identifier.
        return findByIndexKeyIfExists(identifier);
    }
}
