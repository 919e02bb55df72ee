/*
 * A page of dead-horse rows that fixes the base page's sort type to Object and its filter type to
 * String; the constructor only forwards to the base.
 */
package com.sydalix.mod.horse.dead;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;

import java.util.List;

public class DeadHorseListPage extends Page<DeadHorseListItem, Object, String> {

    public DeadHorseListPage(List<DeadHorseListItem> items, int pageNumber, int forPage, SortDirection sortDirection, Object sortOrder, String filterObject) {
        super(items, pageNumber, forPage, sortDirection, sortOrder, filterObject);
    }
}
