/*
 * Chooses whether Pagination uses the comparator as given or reversed.
 */
package com.sydalix.base.pagination;

public enum SortDirection {
    ASCENDING,
    DESCENDING
}
