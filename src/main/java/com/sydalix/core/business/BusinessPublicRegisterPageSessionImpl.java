/*
 * Builds pages of the public register from all active businesses. Each business is turned into a
 * register item, and the items are handed to the inherited paginate with the search terms. This
 * class supplies the filter, ordering, page size and page construction that paginate works with.
 * Sort direction is fixed to ascending and no sort order object is passed.
 */
package com.sydalix.core.business;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;

import java.util.Comparator;
import java.util.List;

public class BusinessPublicRegisterPageSessionImpl extends Pagination<BusinessRegisterItem, BusinessPublicRegisterPage, Object, String> implements BusinessPublicRegisterPageSession {
    @Service
    private BusinessRepository businessRepository;

    @Service
    private BusinessPublicRegisterSession businessPublicRegisterSession;

    @Override
    public BusinessPublicRegisterPage retrievePage(int pageNumber, String searchTerms) {
        // Every call rebuilds items for all active businesses, including owner lookups and
        // inspection status, before any filtering or paging.
        List<Business> businesses = businessRepository.findActiveBusinesses();
        List<BusinessRegisterItem> items = businesses.stream()
                .map(businessPublicRegisterSession::buildRegisterItemForBusiness)
                .toList();
        return paginate(items, pageNumber, SortDirection.ASCENDING, null, searchTerms);
    }

    @Override
    protected int getMaximumPerPage() {
        return 10;
    }

    @Override
    protected boolean filter(BusinessRegisterItem item, String filterObject) {
        // Null search terms match every item.
        if (filterObject == null) {
            return true;
        }
        // Matching is a case-insensitive substring test: the search "bake" matches a business
        // named "Town Bakery".
        filterObject = filterObject.toLowerCase();

        return item.name().toLowerCase().contains(filterObject);
    }

    @Override
    protected Comparator<BusinessRegisterItem> compare(Object sortOrderObject) {
        // Ignores the sort order argument and always orders by name in natural String order, which
        // is case-sensitive, so "Zeta" sorts before "alpha".
        return Comparator.comparing(BusinessRegisterItem::name);
    }

    @Override
    protected BusinessPublicRegisterPage buildPage(List<BusinessRegisterItem> items, int pageNumber,
                                                   int totalPages, SortDirection sortDirection,
                                                   Object sortObject, String filterObject) {
        return new BusinessPublicRegisterPage(items, pageNumber, totalPages, sortDirection, sortObject, filterObject);
    }
}
