/*
 * Loads the full stud register from the registration session on each request and passes it to the
 * inherited paginate call. It supplies the hooks that the Pagination base declares: page size, a
 * registry filter, a comparator for each sort order and page construction. The sort direction
 * travels separately from the comparators.
 */
package com.sydalix.core.horse.stud;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;

import java.util.Comparator;
import java.util.List;

/**
 * Pages the stud register eight entries per page, keeping the entries of the registry given as the filter.
 */
public class HorseStudRegisterPageServiceImpl extends Pagination<StudRegisterEntry, HorseStudRegisterPage, HorseStudRegisterSortOrder, Object> implements HorseStudRegisterPageService {

    @Service
    private HorseStudRegistrationSession horseStudRegistrationSession;
    private static final int MAXIMUM_PER_PAGE = 8;

    @Override
    public HorseStudRegisterPage retrieveStudRegister(
            int registryId,
            HorseStudRegisterSortOrder sortOrder,
            SortDirection sortDirection,
            int pageNumber
    ) {
        // The complete register is fetched each time; narrowing it to one registry happens only in
        // filter.
        final List<StudRegisterEntry> entries = horseStudRegistrationSession.retrieveStudRegister();

        // The registry id is the filter object.
        return paginate(entries, pageNumber, sortDirection, sortOrder, registryId);
    }

    @Override
    protected int getMaximumPerPage() {
        return MAXIMUM_PER_PAGE;
    }

    @Override
    protected boolean filter(StudRegisterEntry item, Object filterObject) {
        // filterObject is the registry id, boxed as an Integer when it was passed to paginate, and
        // equals compares it by value with the entry's registry id.
        return filterObject.equals(item.registryId());
    }

    @Override
    protected Comparator<StudRegisterEntry> compare(HorseStudRegisterSortOrder sortOrderObject) {
        // Each comparator sorts ascending by one timestamp. The switch has no default, so adding a
        // sort order constant needs a new case here before the code compiles.
        return switch (sortOrderObject) {
            case INITIAL_REGISTRATION -> Comparator.comparing(StudRegisterEntry::timeInitiallyRegistered);
            case LAST_RENEWAL -> Comparator.comparing(StudRegisterEntry::timeLastRenewed);
            case EXPIRY -> Comparator.comparing(StudRegisterEntry::expiryTime);
        };
    }

    @Override
    protected HorseStudRegisterPage buildPage(
            List<StudRegisterEntry> items,
            int pageNumber,
            int totalPages,
            SortDirection sortDirection,
            HorseStudRegisterSortOrder sortObject,
            Object filterObject
    ) {
        return new HorseStudRegisterPage(
                items,
                pageNumber,
                totalPages,
                sortDirection,
                sortObject,
                filterObject
        );
    }
}
