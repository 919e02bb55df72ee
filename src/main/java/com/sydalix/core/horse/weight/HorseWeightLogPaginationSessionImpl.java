/*
 * Serves a horse's weight history page by page. It loads every log for the horse from the
 * repository and converts each one into a HorseWeightLogEntry. It then hands the list to the
 * Pagination base class, which uses the filter, comparator, page size and page builder defined
 * here. No filter or sort-order objects are used, so those type parameters are Object and null is
 * passed for both.
 */
package com.sydalix.core.horse.weight;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class HorseWeightLogPaginationSessionImpl
        extends Pagination<HorseWeightLogEntry, HorseWeightPage, Object, Object>
        implements HorseWeightLogPaginationSession {

    @Service
    private HorseWeightLogRepository horseWeightLogRepository;

    @Override
    public HorseWeightPage retrieveHorseWeightLogPage(int horseId, int page, SortDirection sortDirection) {
        // Get the list of horse weight log
        List<HorseWeightLog> horseWeightLogs = horseWeightLogRepository.findByHorse(horseId);

        // Build horse weight log entries from the logs
        List<HorseWeightLogEntry> horseWeightLogEntries = horseWeightLogs.stream()
                .map(this::buildEntry)
                .toList();

        // Paginate the entries
        return paginate(horseWeightLogEntries, page, sortDirection, null, null);
    }

    private HorseWeightLogEntry buildEntry(HorseWeightLog horseWeightLog) {
        // The stored timestamp is in epoch milliseconds, so it converts directly to a Date.
        return new HorseWeightLogEntry(horseWeightLog.getWeight(), new Date(horseWeightLog.getTimeStamp()));
    }

    @Override
    protected int getMaximumPerPage() {
        return 10;
    }

    @Override
    protected boolean filter(HorseWeightLogEntry item, Object filterObject) {
        // Accepts every entry regardless of the filter object.
        return true;
    }

    @Override
    protected Comparator<HorseWeightLogEntry> compare(Object sortOrderObject) {
        // Orders entries newest first and ignores the sort-order object.
        return Comparator.comparing(HorseWeightLogEntry::timeStamp).reversed();
    }

    @Override
    protected HorseWeightPage buildPage(List<HorseWeightLogEntry> items, int pageNumber, int maximumPages, SortDirection sortDirection, Object sortOrder, Object filterObject) {
        return new HorseWeightPage(items, pageNumber, maximumPages, sortDirection, sortOrder, filterObject);
    }
}
