/*
 * Holds discover locations from DiscoverLocationDatabase, keyed by integer id and indexed by
 * identifier string. It offers lookup by identifier and a list of the enabled locations in one
 * dimension.
 */
package com.sydalix.core.discoverlocation;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.common.ECLevel;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

public class DiscoverLocationRepository extends Repository<DiscoverLocation, Integer> {

    @Service
    private DiscoverLocationDatabase discoverLocationDatabase;

    @Override
    protected RepositoryDatasource<DiscoverLocation, Integer> getDatasource() {
        return this.discoverLocationDatabase;
    }

    @Override
    protected Function<DiscoverLocation, Object> getIndexFunction() {
        return DiscoverLocation::getIdentifier;
    }

    public Optional<DiscoverLocation> findByIdentifier(String identifier) {
        return this.findByIndexKeyIfExists(identifier);
    }

    /**
     * The predicates go in a raw Predicate array, hence the suppressed unchecked warning. Each
     * location's dimension is compared with equals against the argument, so a null dimension
     * argument matches no location.
     */
    @SuppressWarnings("unchecked")
    public List<DiscoverLocation> findEnabledLocationsByDimension(final ECLevel dimension) {
        return this.findListByPredicates(new Predicate[]{
                (Predicate<DiscoverLocation>) DiscoverLocation::isEnabled,
                (Predicate<DiscoverLocation>) l -> l.getWorldArea().getDimension().equals(dimension)
        });
    }

}
