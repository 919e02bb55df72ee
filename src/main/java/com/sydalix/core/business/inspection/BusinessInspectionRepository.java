package com.sydalix.core.business.inspection;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

/**
 * Provides access to {@link BusinessInspection}s
 */
public class BusinessInspectionRepository extends Repository<BusinessInspection, Integer> {

    @Service
    private BusinessInspectionDatabase businessInspectionDatabase;

    @Override
    protected RepositoryDatasource<BusinessInspection, Integer> getDatasource() {
        return businessInspectionDatabase;
    }

    /**
     * Finds the most recent {@link BusinessInspection} for the given {@link com.sydalix.core.business.Business}
     *
     * @param businessId the ID of the parent {@link com.sydalix.core.business.Business}
     * @return the {@link Optional} containing a result {@link BusinessInspection} if one was found.
     */
    public Optional<BusinessInspection> findMostRecentInspectionByBusinessId(int businessId) {
        // The query and the order here match findOrderedInspectionsByBusinessId. The most recent
        // inspection sorts first, and single() gives the result.
        RepositorySearchQuery<BusinessInspection> query = createSearchQuery();
        query.filter(bi -> bi.getBusinessId() == businessId);
        // Reverse time-stamp order puts the newest inspection first.
        query.sortReverse(Comparator.comparing(BusinessInspection::getTimeStamp));

        return query.single();
    }

    /**
     * Finds an ordered list of {@link BusinessInspection}s for the given {@link com.sydalix.core.business.Business}.
     *
     * Orders all {@link BusinessInspection}s per businessId by their time stamp, most recent inspections first.
     *
     * @param businessId the ID of the parent {@link com.sydalix.core.business.Business}
     * @return an ordered list of all {@link BusinessInspection}s carried out on the given {@link com.sydalix.core.business.Business}
     */
    public List<BusinessInspection> findOrderedInspectionsByBusinessId(int businessId) {
        RepositorySearchQuery<BusinessInspection> query = createSearchQuery();
        query.filter(bi -> bi.getBusinessId() == businessId);
        // Newest first. Callers reading the history depend on this order.
        query.sortReverse(Comparator.comparing(BusinessInspection::getTimeStamp));

        return query.many();
    }
}
