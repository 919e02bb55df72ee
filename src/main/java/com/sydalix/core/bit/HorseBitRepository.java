/*
 * Holds horse bits keyed by integer ID, loaded from HorseBitDatabase, with a second index on each
 * bit's string identifier. findByIdentifier uses that index, so it finds a bit only if it was
 * loaded.
 */
package com.sydalix.core.bit;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.Optional;
import java.util.function.Function;

public class HorseBitRepository extends Repository<HorseBit, Integer> {

    @Service
    private HorseBitDatabase horseBitDatabase;

    @Override
    protected RepositoryDatasource<HorseBit, Integer> getDatasource() {
        return horseBitDatabase;
    }

    @Override
    protected Function<HorseBit, Object> getIndexFunction() {
        return HorseBit::getIdentifier;
    }

    public Optional<HorseBit> findByIdentifier(String identifier) {
        return findByIndexKeyIfExists(identifier);
    }

}
