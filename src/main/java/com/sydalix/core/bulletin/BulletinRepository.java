/*
 * Repository of bulletins backed by BulletinDatabase, offering two queries over published
 * bulletins. A bulletin counts as published when its publish time is set and not later than the
 * current clock. One query returns all of them oldest first; the other returns only the newest.
 */
package com.sydalix.core.bulletin;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.function.ToLongFunction;

public class BulletinRepository extends Repository<Bulletin, Integer> {
    @Service
    private BulletinDatabase bulletinDatabase;

    @Override
    protected RepositoryDatasource<Bulletin, Integer> getDatasource() {
        return bulletinDatabase;
    }

    public List<Bulletin> findOrderedPublishedBulletins() {
        // The clock is read once, so every bulletin is compared against the same instant.
        long timeNow = System.currentTimeMillis();
        RepositorySearchQuery<Bulletin> searchQuery = createSearchQuery();
        searchQuery.filter(b -> b.getPublishTime() != null && b.getPublishTime() <= timeNow);
        // Sorts ascending by publish time; the cast selects the long-keyed sort overload, and the
        // filter above keeps null publish times from being unboxed here.
        searchQuery.sort((ToLongFunction<Bulletin>) Bulletin::getPublishTime);

        return searchQuery.many();
    }

    public Optional<Bulletin> findMostRecentPublishedBulletin() {
        long timeNow = System.currentTimeMillis();
        RepositorySearchQuery<Bulletin> searchQuery = createSearchQuery();
        searchQuery.filter(b -> b.getPublishTime() != null && b.getPublishTime() <= timeNow);
        // The reverse sort puts the latest publish time first.
        searchQuery.sortReverse((ToLongFunction<Bulletin>) Bulletin::getPublishTime);

        return searchQuery.single();
    }
}
