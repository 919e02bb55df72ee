/*
 * Returns one page of a horse's weight log history in a chosen sort direction.
 */
package com.sydalix.core.horse.weight;

import com.sydalix.base.pagination.SortDirection;

public interface HorseWeightLogPaginationSession {

    HorseWeightPage retrieveHorseWeightLogPage(int horseId, int page, SortDirection sortDirection);

}
