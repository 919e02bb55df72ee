package com.sydalix.core.business;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;

import java.util.List;

/**
 * Repository of businesses backed by BusinessDatabase, with lookups for all active businesses and
 * for the active businesses of one owner.
 */
public class BusinessRepository extends Repository<Business, Integer> {
    @Service
    private BusinessDatabase businessDatabase;

    @Override
    protected RepositoryDatasource<Business, Integer> getDatasource() {
        return businessDatabase;
    }

    public List<Business> findActiveBusinesses() {
        return findListByPredicates(Business::isActive);
    }

    public List<Business> findActiveBusinessesByPlayer(int playerId) {
        RepositorySearchQuery<Business> query = createSearchQuery();
        query.filter(Business::isActive);
        // Both filters must hold, so only businesses that are active and owned by the given player
        // id are returned.
        query.filter(b -> b.getOwnerId() == playerId);

        return query.many();
    }
}
