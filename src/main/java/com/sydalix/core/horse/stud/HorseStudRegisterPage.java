package com.sydalix.core.horse.stud;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;

import java.util.List;

/**
 * A page of register entries; the filter object is the registry id, typed as Object.
 */
public final class HorseStudRegisterPage extends Page<StudRegisterEntry, HorseStudRegisterSortOrder, Object> {

    public HorseStudRegisterPage(List<StudRegisterEntry> items, int pageNumber, int totalPages, SortDirection sortDirection, HorseStudRegisterSortOrder sortOrder, Object filterObject) {
        super(items, pageNumber, totalPages, sortDirection, sortOrder, filterObject);
    }
}
