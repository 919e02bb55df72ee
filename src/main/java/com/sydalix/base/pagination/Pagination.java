/*
 * Template for paging a list: subclasses supply page size, filter predicate, comparator and page
 * construction, while paginate filters, counts pages, sorts, slices and wraps the result.
 */
package com.sydalix.base.pagination;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public abstract class Pagination<T, P extends Page<T, S, F>, S, F> {

    protected final P paginate(List<T> items,
                               int pageNumber,
                               SortDirection sortDirection,
                               S sortOrderObject,
                               F filterObject
    ) {
        Objects.requireNonNull(items, "Must provide a list of base items");
        Objects.requireNonNull(sortDirection, "Must provide a sort direction");
        if(pageNumber < 1) {
            throw new IllegalArgumentException("Page number must be 1 or greater");
        }
        // An empty input yields page 1 of 1 without consulting the filter or comparator.
        if(items.isEmpty()) {
            return buildPage(Collections.emptyList(), 1, 1, sortDirection, sortOrderObject, filterObject);
        }
        List<T> filteredItems = items.stream()
                .filter(t -> filterObject == null || filter(t, filterObject))
                .toList();
        // Ceiling division that still gives one page when filtering leaves nothing: with 25 items
        // and 10 per page, floorDiv(24, 10) + 1 = 3; with 0 items, max(-1, 0) keeps it at 1.
        int totalPages = Math.floorDiv(Math.max(filteredItems.size() - 1, 0), getMaximumPerPage()) + 1;
        // Requests past the end are clamped to the last page rather than rejected.
        if(pageNumber > totalPages) {
            pageNumber = totalPages;
        }
        List<T> paginated = filteredItems.stream()
                .sorted(sortDirection == SortDirection.ASCENDING ?
                        compare(sortOrderObject) :
                        compare(sortOrderObject).reversed()
                )
                .skip((long) (pageNumber - 1) * getMaximumPerPage())
                .limit(getMaximumPerPage())
                .toList();
        return buildPage(paginated, pageNumber, totalPages, sortDirection, sortOrderObject, filterObject);
    }

    protected abstract int getMaximumPerPage();

    protected abstract boolean filter(T item, F filterObject);

    protected abstract Comparator<T> compare(S sortOrder);

    protected abstract P buildPage(List<T> items,
                                   int pageNumber,
                                   int totalPages,
                                   SortDirection sortDirection,
                                   S sortOrder,
                                   F filterObject
    );
}
