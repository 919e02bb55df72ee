/*
 * Sort keys for the horse list: NATURAL orders by horse id and AGE by age in months.
 */
package com.sydalix.core.horse.list;

public enum HorseListSortOrder {
    NATURAL,
    AGE
}
