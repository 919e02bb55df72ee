/*
 * Contract for fetching one sorted page of a horse's sale history.
 */
package com.sydalix.core.horse.sale.log;

import com.sydalix.base.pagination.SortDirection;

public interface HorseSalePaginationSession {

    HorseSalePage retrieveHorseSalePage(int horseId, int pageNumber, SortDirection sortDirection);

}
